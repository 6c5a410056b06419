/*
 * Same field types as py, but numbered differently: auX 1, avp 2, auW 3, auZ 4. The tags in w and
 * the numbers in c() and writeTo follow this numbering. There is no constructor or reset method,
 * so all fields start as null, and w treats a null auX as length 0. Field 1 is accepted one value
 * per tag or packed, and both forms append to auX. writeTo always emits auX one value per tag.
 */
package com.google.android.gms.internal;

import java.io.IOException;

public final class qa extends rl {
    public pt auW;
    public int[] auX;
    public qk auZ;
    public Boolean avp;

    @Override
    protected int c() {
        int dataSize = 0;
        int size = super.c();
        // One unit per element is added on top of the rg.hO sum, because writeTo gives each
        // element its own field-1 tag. Two elements add 2.
        if (this.auX != null && this.auX.length > 0) {
            for (int i : this.auX) {
                dataSize += rg.hO(i);
            }
            size = (size + dataSize) + (this.auX.length * 1);
        }
        if (this.avp != null) {
            size += rg.b(2, this.avp.booleanValue());
        }
        if (this.auW != null) {
            size += rg.b(3, this.auW);
        }
        if (this.auZ != null) {
            return size + rg.b(4, this.auZ);
        }
        return size;
    }

    @Override
    public rl mergeFrom(rf input) throws IOException {
        return w(input);
    }

    /**
     * A tag of 0 returns this. Nested fields already present are reused, while avp is overwritten
     * by each later occurrence.
     */
    public qa w(rf input) throws IOException {
        while (true) {
            int tag = input.pC();
            switch (tag) {
                case 0:
                    return this;
                // Tag 8 is one varint for field 1. The array grows by v8Length after copying the
                // old values. The loop reads all but the last new value, calling input.pC()
                // between them, and the last value is read after the loop. With 1 held and
                // v8Length 1, the loop does nothing and slot 1 is filled after it.
                case 8:
                    int v8Length = ro.c(input, 8);
                    int i = this.auX == null ? 0 : this.auX.length;
                    int[] newArray = new int[(v8Length + i)];
                    if (i != 0) {
                        System.arraycopy(this.auX, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = input.pF();
                        input.pC();
                        i++;
                    }
                    newArray[i] = input.pF();
                    this.auX = newArray;
                    break;
                // Tag 10 is field 1 with wire type 2. hJ rewinds to startPos so the counted values
                // are read again into the array. The value from hH is passed to hI after both
                // passes. With none held and 4 counted, the array has 4 slots.
                case 10:
                    // Packed encoding: count the values first, then read them.
                    int limit = input.hH(input.pJ());
                    int count = 0;
                    int startPos = input.getPosition();
                    while (input.pO() > 0) {
                        input.pF();
                        count++;
                    }
                    input.hJ(startPos);
                    int i2 = this.auX == null ? 0 : this.auX.length;
                    int[] newArray2 = new int[(i2 + count)];
                    if (i2 != 0) {
                        System.arraycopy(this.auX, 0, newArray2, 0, i2);
                    }
                    while (i2 < newArray2.length) {
                        newArray2[i2] = input.pF();
                        i2++;
                    }
                    this.auX = newArray2;
                    input.hI(limit);
                    break;
                // Tag 16 is field 2 as a varint: 2 << 3.
                case 16:
                    this.avp = Boolean.valueOf(input.pG());
                    break;
                // Tags 26 and 34 are fields 3 and 4: (3 << 3) | 2 and (4 << 3) | 2. An existing
                // object is reused in each case.
                case 26:
                    if (this.auW == null) {
                        this.auW = new pt();
                    }
                    input.a(this.auW);
                    break;
                case 34:
                    if (this.auZ == null) {
                        this.auZ = new qk();
                    }
                    input.a(this.auZ);
                    break;
                // Any other tag goes to ro.b. Parsing returns when ro.b gives false and carries on
                // otherwise.
                default:
                    if (!ro.b(input, tag)) {
                        return this;
                    } else {
                        break;
                    }
            }
        }
    }

    @Override
    public void writeTo(rg output) throws IOException {
        if (this.auX != null && this.auX.length > 0) {
            for (int value : this.auX) {
                output.u(1, value);
            }
        }
        if (this.avp != null) {
            output.a(2, this.avp.booleanValue());
        }
        if (this.auW != null) {
            output.a(3, this.auW);
        }
        if (this.auZ != null) {
            output.a(4, this.auZ);
        }
        super.writeTo(output);
    }
}
