/*
 * Message with a nested qi (field 1), a repeated qe list (field 2) and a nested pu (field 3). v
 * reads tags into these fields, appending to avr. c() and writeTo visit the same fields in the
 * same order and skip null array entries. oJ, run by the constructor, starts avr as the array
 * returned by qe.oN rather than null.
 */
package com.google.android.gms.internal;

import java.io.IOException;

public final class pz extends rl {
    public pu ava;
    public qi avq;
    public qe[] avr;

    public pz() {
        oJ();
    }

    @Override
    protected int c() {
        int size = super.c();
        if (this.avq != null) {
            size += rg.b(1, this.avq);
        }
        // Null entries in avr are skipped here and in writeTo, so they neither add size nor get
        // written.
        if (this.avr != null && this.avr.length > 0) {
            for (qe element : this.avr) {
                if (element != null) {
                    size += rg.b(2, element);
                }
            }
        }
        if (this.ava != null) {
            return size + rg.b(3, this.ava);
        }
        return size;
    }

    @Override
    public rl mergeFrom(rf input) throws IOException {
        return v(input);
    }

    /**
     * Resets both single fields to null and avr to qe.oN(). It returns this for chaining.
     */
    public pz oJ() {
        this.ava = null;
        this.avq = null;
        this.avr = qe.oN();
        this.aBc = -1;
        return this;
    }

    /**
     * A tag of 0 returns this. Single nested fields already present are reused, so repeated
     * occurrences go into the same object.
     */
    public pz v(rf input) throws IOException {
        while (true) {
            int tag = input.pC();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    if (this.avq == null) {
                        this.avq = new qi();
                    }
                    input.a(this.avq);
                    break;
                // Tag 18 is field 2: (2 << 3) | 2. The new array is the old one plus v8Length
                // slots, each given a fresh qe that is passed to input.a. input.pC() is called
                // between elements but not after the last. With 3 held and v8Length 1, the loop
                // does nothing and slot 3 is filled after it.
                case 18:
                    int v8Length = ro.c(input, 18);
                    int i = this.avr == null ? 0 : this.avr.length;
                    qe[] newArray = new qe[(v8Length + i)];
                    if (i != 0) {
                        System.arraycopy(this.avr, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = new qe();
                        input.a(newArray[i]);
                        input.pC();
                        i++;
                    }
                    newArray[i] = new qe();
                    input.a(newArray[i]);
                    this.avr = newArray;
                    break;
                // Tag 26 is field 3: (3 << 3) | 2.
                case 26:
                    if (this.ava == null) {
                        this.ava = new pu();
                    }
                    input.a(this.ava);
                    break;
                default:
                    // Any other tag goes to ro.b. Parsing returns when ro.b gives false and
                    // carries on otherwise.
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
        if (this.avq != null) {
            output.a(1, this.avq);
        }
        if (this.avr != null && this.avr.length > 0) {
            for (qe element : this.avr) {
                if (element != null) {
                    output.a(2, element);
                }
            }
        }
        if (this.ava != null) {
            output.a(3, this.ava);
        }
        super.writeTo(output);
    }
}
