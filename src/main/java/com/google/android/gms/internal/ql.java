package com.google.android.gms.internal;

import java.io.IOException;

public final class ql extends rl {
    public qi avf;
    public qc auS;

    public ql() {
        pa();
    }

    public ql pa() {
        avf = null;
        auS = null;
        aBc = -1;
        return this;
    }

    public ql I(rf protoReader) throws IOException {
        while (true) {
            int readTag = protoReader.pC();
            switch (readTag) {
                case 0:
                    return this;
                // avf is created only the first time tag 10 appears; later occurrences are read
                // into that same object.
                case 10:
                    if (avf == null) {
                        avf = new qi();
                    }
                    protoReader.a(avf);
                    break;
                case 18:
                    if (auS == null) {
                        auS = new qc();
                    }
                    protoReader.a(auS);
                    break;
                // Any other tag goes to ro.b, and parsing stops when it returns false.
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
        return I(protoReader);
    }

    @Override
    protected int c() {
        int computeSerializedSize = super.c();
        if (avf != null) {
            computeSerializedSize += rg.b(1, avf);
        }
        if (auS != null) {
            return computeSerializedSize + rg.b(2, auS);
        }
        return computeSerializedSize;
    }

    @Override
    public void writeTo(rg protoWriter) throws IOException {
        if (avf != null) {
            protoWriter.a(1, avf);
        }
        if (auS != null) {
            protoWriter.a(2, auS);
        }
        super.writeTo(protoWriter);
    }
}
