/*
 * qm wraps a nested a as field 1 and a pt as field 2, while a holds bytes, a repeated int list, an
 * int kept only in the range 0 to 3, and a qj. K and J read by looping over tags until 0 or until
 * ro.b rejects a tag they do not handle; c() and writeTo() cover the same fields in field-number
 * order. The int list is accepted both as separately tagged values (tag 16) and as one
 * length-delimited block (tag 18), but writeTo() always emits separate field-2 values. qm has no
 * constructor, so its fields start null.
 */
package com.google.android.gms.internal;

import java.io.IOException;

public final class qm extends rl {
    public static final class a extends rl {
        public qj awb;
        public int[] auX;
        public byte[] avb;
        public Integer awa;

        public a() {
            pb();
        }

        /**
         * auX is reset to ro.aBe rather than null; both list branches in K append to whatever
         * array auX holds, so this reset decides where a fresh parse starts.
         */
        public a pb() {
            avb = null;
            auX = ro.aBe;
            awa = null;
            awb = null;
            aBc = -1;
            return this;
        }

        public a K(rf protoReader) throws IOException {
            while (true) {
                int readTag = protoReader.pC();
                switch (readTag) {
                    case 0:
                        return this;
                    case 10:
                        avb = protoReader.readBytes();
                        break;
                    case 16:
                        // unpacked repeated values, each with its own tag
                        int repeatedFieldArrayLength = ro.c(protoReader, 16);
                        // The new array holds the old values plus the new count, so values pile up
                        // across occurrences; with 2 held values and a count of 3 it has length 5,
                        // and the copy fills indices 0 and 1.
                        int[] values = new int[(repeatedFieldArrayLength + (auX == null ? 0 : auX.length))];
                        if (auX != null) {
                            System.arraycopy(auX, 0, values, 0, auX.length);
                        }
                        int length = auX == null ? 0 : auX.length;
                        // The outer pC() already consumed the first tag, so every value but the
                        // last is followed by a pC() call that takes the tag in front of the next
                        // value; in the length-5 example, indices 2 and 3 are filled here and
                        // index 4 after the loop, which leaves the following tag for the outer
                        // loop.
                        while (length < values.length - 1) {
                            values[length] = protoReader.pF();
                            protoReader.pC();
                            length++;
                        }
                        values[length] = protoReader.pF();
                        auX = values;
                        break;
                    case 18:
                        // packed repeated values: count them first, then read them
                        int pushLimit = protoReader.hH(protoReader.pJ());
                        // pushLimit keeps hH's return value so it can be passed to hI after both
                        // passes, and the position saved here lets hJ go back to the start of the
                        // block once counting ends.
                        int position = protoReader.getPosition();
                        repeatedFieldArrayLength = 0;
                        // The first pass counts values by reading them with pF() while pO() stays
                        // above zero; the values read here are discarded.
                        while (protoReader.pO() > 0) {
                            protoReader.pF();
                            repeatedFieldArrayLength++;
                        }
                        protoReader.hJ(position);
                        int[] packedValues = new int[(repeatedFieldArrayLength + (auX == null ? 0 : auX.length))];
                        if (auX != null) {
                            System.arraycopy(auX, 0, packedValues, 0, auX.length);
                        }
                        length = auX == null ? 0 : auX.length;
                        // The second pass reads exactly the counted number of values into the
                        // slots after the old ones.
                        while (length < packedValues.length) {
                            packedValues[length] = protoReader.pF();
                            length++;
                        }
                        auX = packedValues;
                        protoReader.hI(pushLimit);
                        break;
                    case 24:
                        int readInt32 = protoReader.pF();
                        // only the values 0 to 3 are kept
                        switch (readInt32) {
                            case 0:
                            case 1:
                            case 2:
                            case 3:
                                awa = Integer.valueOf(readInt32);
                                continue;
                            // Any value outside 0 to 3 is read and ignored, leaving awa unchanged;
                            // continue returns straight to the outer loop.
                            default:
                                continue;
                        }
                    case 34:
                        // awb is created the first time tag 34 appears and reused for later
                        // occurrences.
                        if (awb == null) {
                            awb = new qj();
                        }
                        protoReader.a(awb);
                        break;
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
            return K(protoReader);
        }

        @Override
        protected int c() {
            int i = 0;
            int computeSerializedSize = super.c();
            if (avb != null) {
                computeSerializedSize += rg.b(1, avb);
            }
            // Skipped when auX is null or empty, so an empty list adds no size and writes nothing.
            if (auX != null && auX.length > 0) {
                int dataSize = 0;
                while (i < auX.length) {
                    dataSize += rg.hO(auX[i]);
                    i++;
                }
                // Each element is written with its own tag 16, which takes one varint byte under
                // the protobuf key layout, hence length times 1; three elements add 3 bytes on top
                // of their value sizes.
                computeSerializedSize = dataSize + computeSerializedSize + (auX.length * 1);
            }
            if (awa != null) {
                computeSerializedSize += rg.w(3, awa.intValue());
            }
            if (awb != null) {
                return computeSerializedSize + rg.b(4, awb);
            }
            return computeSerializedSize;
        }

        @Override
        public void writeTo(rg protoWriter) throws IOException {
            if (avb != null) {
                protoWriter.a(1, avb);
            }
            if (auX != null && auX.length > 0) {
                // Each element goes out as a separate field-2 entry, the unpacked form that case
                // 16 reads, even if the list arrived packed.
                for (int value : auX) {
                    protoWriter.u(2, value);
                }
            }
            if (awa != null) {
                protoWriter.u(3, awa.intValue());
            }
            if (awb != null) {
                protoWriter.a(4, awb);
            }
            super.writeTo(protoWriter);
        }
    }

    /**
     * With no constructor or reset method, these start null from Java defaults; J creates each one
     * on first sight.
     */
    public pt auW;
    public a avZ;

    /**
     * J reads tag 10 into avZ and tag 18 into auW, creating each the first time and reading later
     * occurrences into that same object.
     */
    public qm J(rf protoReader) throws IOException {
        while (true) {
            int readTag = protoReader.pC();
            switch (readTag) {
                case 0:
                    return this;
                case 10:
                    if (avZ == null) {
                        avZ = new a();
                    }
                    protoReader.a(avZ);
                    break;
                case 18:
                    if (auW == null) {
                        auW = new pt();
                    }
                    protoReader.a(auW);
                    break;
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
        return J(protoReader);
    }

    @Override
    protected int c() {
        int computeSerializedSize = super.c();
        if (avZ != null) {
            computeSerializedSize += rg.b(1, avZ);
        }
        if (auW != null) {
            return computeSerializedSize + rg.b(2, auW);
        }
        return computeSerializedSize;
    }

    @Override
    public void writeTo(rg protoWriter) throws IOException {
        if (avZ != null) {
            protoWriter.a(1, avZ);
        }
        if (auW != null) {
            protoWriter.a(2, auW);
        }
        super.writeTo(protoWriter);
    }
}
