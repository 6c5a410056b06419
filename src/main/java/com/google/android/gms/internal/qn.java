/*
 * qn holds one nested pu as field 1: L reads tag 10 into ava, creating it if absent, c() adds its
 * size to super.c(), and writeTo() writes it before super.writeTo().
 */
package com.google.android.gms.internal;

import java.io.IOException;

public final class qn extends rl {
    public pu ava;

    public qn() {
        pc();
    }

    /**
     * Setting ava to null makes c() and writeTo() skip it; aBc is set to -1 as well.
     */
    public qn pc() {
        ava = null;
        aBc = -1;
        return this;
    }

    public qn L(rf protoReader) throws IOException {
        while (true) {
            int readTag = protoReader.pC();
            switch (readTag) {
                case 0:
                    return this;
                case 10:
                    if (ava == null) {
                        ava = new pu();
                    }
                    protoReader.a(ava);
                    break;
                // Any other tag goes to ro.b, and a false result ends the read.
                default:
                    if (!ro.b(protoReader, readTag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public rl mergeFrom(rf protoReader) throws IOException {
        return L(protoReader);
    }

    @Override
    protected int c() {
        int computeSerializedSize = super.c();
        if (ava != null) {
            return computeSerializedSize + rg.b(1, ava);
        }
        return computeSerializedSize;
    }

    @Override
    public void writeTo(rg protoWriter) throws IOException {
        if (ava != null) {
            protoWriter.a(1, ava);
        }
        super.writeTo(protoWriter);
    }
}
