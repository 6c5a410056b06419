/*
 * Message with fifteen fields numbered 1, 2 and 4 through 16: a byte array, single nested
 * messages, and three repeated message lists (qg at 8, qi at 9, pv at 13). Several fields share a
 * type under different numbers: qi at 5, 6, 7 and 10, pv at 11 and 12, qc at 4 and 14. t reads
 * each tag into its field, c() adds up the sizes of the non-null values, and writeTo emits them in
 * ascending field number. c() and writeTo must therefore list the same fields under the same
 * numbers. oI resets everything and gives avi, avj and avn the arrays returned by qg.oR, qi.oV and
 * pv.oF rather than null.
 */
package com.google.android.gms.internal;

import java.io.IOException;

public final class px extends rl {
    /**
     * Field 15. It is declared first but comes second to last in c() and writeTo.
     */
    public pu ava;
    public byte[] avb;
    public qd avc;
    public ql avd;
    public qc ave;
    public qi avf;
    public qi avg;
    public qi avh;
    public qg[] avi;
    public qi[] avj;
    public qi avk;
    public pv avl;
    public pv avm;
    public pv[] avn;
    public qc avo;

    public px() {
        oI();
    }

    @Override
    protected int c() {
        int size = super.c();
        if (this.avb != null) {
            size += rg.b(1, this.avb);
        }
        if (this.avd != null) {
            size += rg.b(2, this.avd);
        }
        if (this.ave != null) {
            size += rg.b(4, this.ave);
        }
        if (this.avf != null) {
            size += rg.b(5, this.avf);
        }
        if (this.avg != null) {
            size += rg.b(6, this.avg);
        }
        if (this.avh != null) {
            size += rg.b(7, this.avh);
        }
        // Null entries inside a repeated array are skipped here and in writeTo, so they add no
        // size and are not written. The same holds for avj and avn below.
        if (this.avi != null && this.avi.length > 0) {
            for (qg element : this.avi) {
                if (element != null) {
                    size += rg.b(8, element);
                }
            }
        }
        if (this.avj != null && this.avj.length > 0) {
            for (qi element2 : this.avj) {
                if (element2 != null) {
                    size += rg.b(9, element2);
                }
            }
        }
        if (this.avk != null) {
            size += rg.b(10, this.avk);
        }
        if (this.avl != null) {
            size += rg.b(11, this.avl);
        }
        if (this.avm != null) {
            size += rg.b(12, this.avm);
        }
        if (this.avn != null && this.avn.length > 0) {
            for (pv element3 : this.avn) {
                if (element3 != null) {
                    size += rg.b(13, element3);
                }
            }
        }
        if (this.avo != null) {
            size += rg.b(14, this.avo);
        }
        if (this.ava != null) {
            size += rg.b(15, this.ava);
        }
        if (this.avc != null) {
            return size + rg.b(16, this.avc);
        }
        return size;
    }

    @Override
    public rl mergeFrom(rf input) throws IOException {
        return t(input);
    }

    /**
     * Called by the constructor. The repeated fields get the arrays from the static helpers, so
     * the append code in t starts from those arrays' lengths.
     */
    public px oI() {
        this.ava = null;
        this.avb = null;
        this.avc = null;
        this.avd = null;
        this.ave = null;
        this.avf = null;
        this.avg = null;
        this.avh = null;
        this.avi = qg.oR();
        this.avj = qi.oV();
        this.avk = null;
        this.avl = null;
        this.avm = null;
        this.avn = pv.oF();
        this.avo = null;
        this.aBc = -1;
        return this;
    }

    public px t(rf input) throws IOException {
        while (true) {
            int tag = input.pC();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1: (1 << 3) | 2. Each occurrence replaces avb rather than adding
                // to it.
                case 10:
                    this.avb = input.readBytes();
                    break;
                // The nested cases below reuse an object that is already present, so a repeated
                // occurrence goes into the same instance instead of replacing it.
                case 18:
                    if (this.avd == null) {
                        this.avd = new ql();
                    }
                    input.a(this.avd);
                    break;
                case 34:
                    if (this.ave == null) {
                        this.ave = new qc();
                    }
                    input.a(this.ave);
                    break;
                case 42:
                    if (this.avf == null) {
                        this.avf = new qi();
                    }
                    input.a(this.avf);
                    break;
                case 50:
                    if (this.avg == null) {
                        this.avg = new qi();
                    }
                    input.a(this.avg);
                    break;
                case 58:
                    if (this.avh == null) {
                        this.avh = new qi();
                    }
                    input.a(this.avh);
                    break;
                // Tag 66 is field 8: (8 << 3) | 2. Each new slot gets a fresh qg that is passed to
                // input.a. input.pC() is called between elements but not after the last, so
                // v8Length elements are appended after those already held. With 1 held and
                // v8Length 2, slots 1 and 2 are filled.
                case 66:
                    int v8Length = ro.c(input, 66);
                    int i = this.avi == null ? 0 : this.avi.length;
                    qg[] newArray = new qg[(v8Length + i)];
                    if (i != 0) {
                        System.arraycopy(this.avi, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = new qg();
                        input.a(newArray[i]);
                        input.pC();
                        i++;
                    }
                    newArray[i] = new qg();
                    input.a(newArray[i]);
                    this.avi = newArray;
                    break;
                // Same append pattern as field 8, for qi elements under tag 74: (9 << 3) | 2.
                case 74:
                    int v9Length = ro.c(input, 74);
                    int i2 = this.avj == null ? 0 : this.avj.length;
                    qi[] newArray2 = new qi[(v9Length + i2)];
                    if (i2 != 0) {
                        System.arraycopy(this.avj, 0, newArray2, 0, i2);
                    }
                    while (i2 < newArray2.length - 1) {
                        newArray2[i2] = new qi();
                        input.a(newArray2[i2]);
                        input.pC();
                        i2++;
                    }
                    newArray2[i2] = new qi();
                    input.a(newArray2[i2]);
                    this.avj = newArray2;
                    break;
                case 82:
                    if (this.avk == null) {
                        this.avk = new qi();
                    }
                    input.a(this.avk);
                    break;
                case 90:
                    if (this.avl == null) {
                        this.avl = new pv();
                    }
                    input.a(this.avl);
                    break;
                case 98:
                    if (this.avm == null) {
                        this.avm = new pv();
                    }
                    input.a(this.avm);
                    break;
                // Tag 106 is field 13: (13 << 3) | 2. It uses the same append pattern with a fresh
                // pv per slot.
                case 106:
                    int v13Length = ro.c(input, 106);
                    int i3 = this.avn == null ? 0 : this.avn.length;
                    pv[] newArray3 = new pv[(v13Length + i3)];
                    if (i3 != 0) {
                        System.arraycopy(this.avn, 0, newArray3, 0, i3);
                    }
                    while (i3 < newArray3.length - 1) {
                        newArray3[i3] = new pv();
                        input.a(newArray3[i3]);
                        input.pC();
                        i3++;
                    }
                    newArray3[i3] = new pv();
                    input.a(newArray3[i3]);
                    this.avn = newArray3;
                    break;
                case 114:
                    if (this.avo == null) {
                        this.avo = new qc();
                    }
                    input.a(this.avo);
                    break;
                // Tags 122 and 130 are fields 15 and 16: (15 << 3) | 2 = 122 and (16 << 3) | 2 =
                // 130.
                case 122:
                    if (this.ava == null) {
                        this.ava = new pu();
                    }
                    input.a(this.ava);
                    break;
                case 130:
                    if (this.avc == null) {
                        this.avc = new qd();
                    }
                    input.a(this.avc);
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
        if (this.avb != null) {
            output.a(1, this.avb);
        }
        if (this.avd != null) {
            output.a(2, this.avd);
        }
        if (this.ave != null) {
            output.a(4, this.ave);
        }
        if (this.avf != null) {
            output.a(5, this.avf);
        }
        if (this.avg != null) {
            output.a(6, this.avg);
        }
        if (this.avh != null) {
            output.a(7, this.avh);
        }
        if (this.avi != null && this.avi.length > 0) {
            for (qg element : this.avi) {
                if (element != null) {
                    output.a(8, element);
                }
            }
        }
        if (this.avj != null && this.avj.length > 0) {
            for (qi element2 : this.avj) {
                if (element2 != null) {
                    output.a(9, element2);
                }
            }
        }
        if (this.avk != null) {
            output.a(10, this.avk);
        }
        if (this.avl != null) {
            output.a(11, this.avl);
        }
        if (this.avm != null) {
            output.a(12, this.avm);
        }
        if (this.avn != null && this.avn.length > 0) {
            for (pv element3 : this.avn) {
                if (element3 != null) {
                    output.a(13, element3);
                }
            }
        }
        if (this.avo != null) {
            output.a(14, this.avo);
        }
        if (this.ava != null) {
            output.a(15, this.ava);
        }
        if (this.avc != null) {
            output.a(16, this.avc);
        }
        super.writeTo(output);
    }
}
