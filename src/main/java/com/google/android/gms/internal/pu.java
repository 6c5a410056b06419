/*
 * Holds one optional nested rd message as field 1. q reads tags into auP, c() adds its size to the
 * inherited size, and writeTo emits it before the inherited data.
 */
package com.google.android.gms.internal;

import java.io.IOException;

public final class pu extends rl {
    public rd auP;

    public pu() {
        oE();
    }

    @Override
    protected int c() {
        int size = super.c();
        if (this.auP != null) {
            return size + rg.b(1, this.auP);
        }
        return size;
    }

    @Override
    public rl mergeFrom(rf input) throws IOException {
        return q(input);
    }

    /**
     * Called by the constructor so each new instance starts with no auP. It returns this, so calls
     * can be chained.
     */
    public pu oE() {
        this.auP = null;
        this.aBc = -1;
        return this;
    }

    public pu q(rf input) throws IOException {
        while (true) {
            int tag = input.pC();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 is field 1 with wire type 2: (1 << 3) | 2. An existing auP is reused, so
                // a second field 1 is read into the same object.
                case 10:
                    if (this.auP == null) {
                        this.auP = new rd();
                    }
                    input.a(this.auP);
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
        if (this.auP != null) {
            output.a(1, this.auP);
        }
        super.writeTo(output);
    }
}
