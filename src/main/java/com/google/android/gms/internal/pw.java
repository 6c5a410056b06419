/*
 * Message with a repeated int list auX (field 1), two enum-like integers auV (field 2, values 0 to
 * 3) and auY (field 3, values 0 to 2), and nested qk and pt messages (fields 4 and 5). s accepts
 * field 1 either one value per tag or as one packed block, and appends to auX in both cases.
 * writeTo always emits auX one value per tag. oH resets every field and is called by the
 * constructor, so auX starts as ro.aBe rather than null.
 */
package com.google.android.gms.internal;

import java.io.IOException;

public final class pw extends rl {
    public Integer auV;
    public pt auW;
    public int[] auX;
    public Integer auY;
    public qk auZ;

    public pw() {
        oH();
    }

    @Override
    protected int c() {
        int dataSize = 0;
        int size = super.c();
        // writeTo emits each element under its own field-1 tag, so one more unit per element is
        // added on top of the rg.hO sum. Three elements add 3.
        if (this.auX != null && this.auX.length > 0) {
            for (int i : this.auX) {
                dataSize += rg.hO(i);
            }
            size = (size + dataSize) + (this.auX.length * 1);
        }
        if (this.auV != null) {
            size += rg.w(2, this.auV.intValue());
        }
        if (this.auY != null) {
            size += rg.w(3, this.auY.intValue());
        }
        if (this.auZ != null) {
            size += rg.b(4, this.auZ);
        }
        if (this.auW != null) {
            return size + rg.b(5, this.auW);
        }
        return size;
    }

    @Override
    public rl mergeFrom(rf input) throws IOException {
        return s(input);
    }

    /**
     * auX is reset to ro.aBe instead of null. The other four fields go back to null.
     */
    public pw oH() {
        this.auW = null;
        this.auX = ro.aBe;
        this.auV = null;
        this.auY = null;
        this.auZ = null;
        this.aBc = -1;
        return this;
    }

    public pw s(rf input) throws IOException {
        while (true) {
            int tag = input.pC();
            switch (tag) {
                case 0:
                    return this;
                // Tag 8 is field 1 as a single varint. The new array holds the old contents plus
                // v8Length slots. The loop fills all but the last slot and calls input.pC()
                // between elements. The last slot is filled after the loop with no such call. With
                // 2 values held and v8Length 3, the array has 5 slots: slots 2 and 3 are filled in
                // the loop and slot 4 after it.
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
                // Tag 10 is field 1 with wire type 2. The position saved in startPos is restored
                // with hJ so the same bytes are read again into the array. The value from hH is
                // passed to hI only after both passes. With 1 value held and 3 counted, the new
                // array has 4 slots.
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
                case 16:
                    int value = input.pF();
                    // Unknown enum values are ignored.
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            this.auV = Integer.valueOf(value);
                            break;
                        default:
                            break;
                    }
                    break;
                // Tag 24 is field 3. Only 0, 1 and 2 are stored, so a 3 read here leaves auY
                // unchanged even though auV accepts 3.
                case 24:
                    int value2 = input.pF();
                    switch (value2) {
                        case 0:
                        case 1:
                        case 2:
                            this.auY = Integer.valueOf(value2);
                            break;
                        default:
                            break;
                    }
                    break;
                // Tags 34 and 42 are fields 4 and 5. An object already present is reused, so
                // repeated occurrences go into the same instance.
                case 34:
                    if (this.auZ == null) {
                        this.auZ = new qk();
                    }
                    input.a(this.auZ);
                    break;
                case 42:
                    if (this.auW == null) {
                        this.auW = new pt();
                    }
                    input.a(this.auW);
                    break;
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
        if (this.auV != null) {
            output.u(2, this.auV.intValue());
        }
        if (this.auY != null) {
            output.u(3, this.auY.intValue());
        }
        if (this.auZ != null) {
            output.a(4, this.auZ);
        }
        if (this.auW != null) {
            output.a(5, this.auW);
        }
        super.writeTo(output);
    }
}
