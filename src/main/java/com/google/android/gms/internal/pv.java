/*
 * Message with nested qi and qc messages (fields 2 and 3), a string (4), an integer limited to 0
 * through 3 (5) and a boolean (6), each null when absent. r reads tags into these fields, c() sums
 * the sizes of the non-null ones and writeTo emits them in the same order. A field added to one of
 * these three must be added to the other two. oF hands out one zero-length array, which px uses as
 * the default for its repeated pv field.
 */
package com.google.android.gms.internal;

import java.io.IOException;

public final class pv extends rl {
    private static volatile pv[] auQ;
    public qi auR;
    public qc auS;
    public String auT;
    public Boolean auU;
    public Integer auV;

    public pv() {
        oG();
    }

    /**
     * Double-checked locking on rj.aBb. The volatile field lets readers skip the lock once the
     * array exists. The second null check inside the lock stops two threads from each creating an
     * array. Sharing it is harmless because a zero-length array has no slots to change.
     */
    public static pv[] oF() {
        if (auQ == null) {
            synchronized (rj.aBb) {
                if (auQ == null) {
                    auQ = new pv[0];
                }
            }
        }
        return auQ;
    }

    @Override
    protected int c() {
        int size = super.c();
        if (this.auR != null) {
            size += rg.b(2, this.auR);
        }
        if (this.auS != null) {
            size += rg.b(3, this.auS);
        }
        if (this.auT != null) {
            size += rg.h(4, this.auT);
        }
        // auV (field 5) is counted before auU (field 6), matching writeTo rather than the
        // declaration order.
        if (this.auV != null) {
            size += rg.w(5, this.auV.intValue());
        }
        if (this.auU != null) {
            return size + rg.b(6, this.auU.booleanValue());
        }
        return size;
    }

    @Override
    public rl mergeFrom(rf input) throws IOException {
        return r(input);
    }

    public pv oG() {
        this.auR = null;
        this.auS = null;
        this.auT = null;
        this.auU = null;
        this.auV = null;
        this.aBc = -1;
        return this;
    }

    /**
     * A tag of 0 returns this. Nested fields already present are reused, while the string, enum
     * and boolean are overwritten by each later occurrence.
     */
    public pv r(rf input) throws IOException {
        while (true) {
            int tag = input.pC();
            switch (tag) {
                case 0:
                    return this;
                case 18:
                    if (this.auR == null) {
                        this.auR = new qi();
                    }
                    input.a(this.auR);
                    break;
                case 26:
                    if (this.auS == null) {
                        this.auS = new qc();
                    }
                    input.a(this.auS);
                    break;
                case 34:
                    this.auT = input.readString();
                    break;
                // Tag 40 is field 5 as a varint: 5 << 3. A read of 7 leaves auV at whatever it
                // held before.
                case 40:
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
                case 48:
                    this.auU = Boolean.valueOf(input.pG());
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
        if (this.auR != null) {
            output.a(2, this.auR);
        }
        if (this.auS != null) {
            output.a(3, this.auS);
        }
        if (this.auT != null) {
            output.b(4, this.auT);
        }
        if (this.auV != null) {
            output.u(5, this.auV.intValue());
        }
        if (this.auU != null) {
            output.a(6, this.auU.booleanValue());
        }
        super.writeTo(output);
    }
}
