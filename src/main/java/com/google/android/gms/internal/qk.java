/*
 * Two message types share one pattern: G and H read tags into public boxed fields, c() adds each
 * non-null field's encoded size to super.c(), and writeTo() writes the same non-null fields in
 * field-number order before calling super.writeTo(). A null field counts as absent, so it is
 * neither sized nor written. qk holds three strings, one int and a nested a, which it fills in
 * place through protoReader.a. The tags follow the protobuf key layout, where the tag is the field
 * number times 8 plus the wire type, so 10 is field 1 length-delimited and 8 is field 1 varint.
 */
package com.google.android.gms.internal;

import java.io.IOException;

public final class qk extends rl {
    public static final class a extends rl {
        public Integer avY;
        public Integer avX;

        public a() {
            oZ();
        }

        /**
         * Clears both fields back to absent and sets aBc to -1; the constructor runs this, and
         * returning this allows chaining.
         */
        public a oZ() {
            avX = null;
            avY = null;
            aBc = -1;
            return this;
        }

        /**
         * Loops until pC() yields 0, or until ro.b returns false for a tag not handled here; tags
         * 8 and 16 are fields 1 and 2, both read with pF(), and a repeated occurrence overwrites
         * the earlier value.
         */
        public a H(rf protoReader) throws IOException {
            while (true) {
                int readTag = protoReader.pC();
                switch (readTag) {
                    case 0:
                        return this;
                    case 8:
                        int readInt32 = protoReader.pF();
                        // only the values 0 to 3 are kept
                        switch (readInt32) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                avX = Integer.valueOf(readInt32);
                                continue;
                            // Any other value is consumed and dropped, leaving avX as it was;
                            // continue goes straight back to the outer while loop, so it acts like
                            // break here.
                            default:
                                continue;
                        }
                    case 16:
                        avY = Integer.valueOf(protoReader.pF());
                        break;
                    default:
                        if (!ro.b(protoReader, readTag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        /**
         * mergeFrom only delegates to H, so callers holding an rl reach this parser.
         */
        @Override
        public rl mergeFrom(rf protoReader) throws IOException {
            return H(protoReader);
        }

        @Override
        protected int c() {
            // The checks here must stay paired with writeTo: same field numbers, and rg.w sizes
            // what protoWriter.u writes.
            int computeSerializedSize = super.c();
            if (avX != null) {
                computeSerializedSize += rg.w(1, avX.intValue());
            }
            if (avY != null) {
                return computeSerializedSize + rg.w(2, avY.intValue());
            }
            return computeSerializedSize;
        }

        @Override
        public void writeTo(rg protoWriter) throws IOException {
            if (avX != null) {
                protoWriter.u(1, avX.intValue());
            }
            if (avY != null) {
                protoWriter.u(2, avY.intValue());
            }
            super.writeTo(protoWriter);
        }
    }

    public String avS;
    public a avT;
    public String avW;
    public String avV;
    public Integer avU;

    public qk() {
        oY();
    }

    /**
     * Sets all five fields to null, which c() and writeTo() treat as absent.
     */
    public qk oY() {
        avS = null;
        avT = null;
        avU = null;
        avV = null;
        avW = null;
        aBc = -1;
        return this;
    }

    public qk G(rf protoReader) throws IOException {
        while (true) {
            int readTag = protoReader.pC();
            switch (readTag) {
                case 0:
                    return this;
                case 10:
                    avS = protoReader.readString();
                    break;
                case 18:
                    // Field 2 is read into the existing avT when there is one, so a second
                    // occurrence lands in the same instance instead of replacing it.
                    if (avT == null) {
                        avT = new a();
                    }
                    protoReader.a(avT);
                    break;
                case 24:
                    avU = Integer.valueOf(protoReader.pF());
                    break;
                case 34:
                    avV = protoReader.readString();
                    break;
                case 42:
                    avW = protoReader.readString();
                    break;
                default:
                    // Tags not listed above go to ro.b, and a false result ends parsing and
                    // returns what was read so far.
                    if (!ro.b(protoReader, readTag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    @Override
    public rl mergeFrom(rf protoReader) throws IOException {
        return G(protoReader);
    }

    @Override
    protected int c() {
        int computeSerializedSize = super.c();
        if (avS != null) {
            computeSerializedSize += rg.h(1, avS);
        }
        if (avT != null) {
            computeSerializedSize += rg.b(2, avT);
        }
        if (avU != null) {
            computeSerializedSize += rg.w(3, avU.intValue());
        }
        if (avV != null) {
            computeSerializedSize += rg.h(4, avV);
        }
        if (avW != null) {
            return computeSerializedSize + rg.h(5, avW);
        }
        return computeSerializedSize;
    }

    /**
     * Field order 1 through 5 here mirrors the sum in c(): rg.h pairs with b for strings, rg.b
     * with a for nested messages, and rg.w with u for the int.
     */
    @Override
    public void writeTo(rg protoWriter) throws IOException {
        if (avS != null) {
            protoWriter.b(1, avS);
        }
        if (avT != null) {
            protoWriter.a(2, avT);
        }
        if (avU != null) {
            protoWriter.u(3, avU.intValue());
        }
        if (avV != null) {
            protoWriter.b(4, avV);
        }
        if (avW != null) {
            protoWriter.b(5, avW);
        }
        super.writeTo(protoWriter);
    }
}
