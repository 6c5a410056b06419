/*
 * Holds a three-field message: a long auj and two optional nested messages, fH and auk. It is read
 * by o, written by writeTo and sized by c, and these three must agree on field numbers. equals and
 * hashCode compare field values, and both treat a null aAY and an empty one as the same.
 */
package com.google.android.gms.internal;

import java.io.IOException;

public interface pi {
    public static final class a extends rh<a> {
        public long auj;
        public c.j auk;
        public c.f fH;

        public a() {
            oC();
        }

        /**
         * Resets every field, including the inherited aAY to null and aBc to -1, and returns this
         * so the constructor can reset in one call.
         */
        public a oC() {
            this.auj = 0;
            this.fH = null;
            this.auk = null;
            this.aAY = null;
            this.aBc = -1;
            return this;
        }

        @Override
        public rl mergeFrom(rf x0) throws IOException {
            return o(x0);
        }

        /**
         * Reads tags until 0, which ends the input, or until an unknown tag that a(proto, tag)
         * declines. Each tag is field number times 8 plus wire type: 8 is field 1 as a varint, 18
         * is field 2 and 26 is field 3, both length-delimited.
         */
        public a o(rf proto) throws IOException {
            while (true) {
                int tag = proto.pC();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        this.auj = proto.pE();
                        break;
                    case 18:
                        // An fH already present is reused, not replaced, so a second field 2 is
                        // read into the existing object.
                        if (this.fH == null) {
                            this.fH = new c.f();
                        }
                        proto.a(this.fH);
                        break;
                    case 26:
                        if (this.auk == null) {
                            this.auk = new c.j();
                        }
                        proto.a(this.auk);
                        break;
                    default:
                        if (!a(proto, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }

        @Override
        public void writeTo(rg output) throws IOException {
            // auj is written even when it is 0, so c must always count it too.
            output.b(1, this.auj);
            if (this.fH != null) {
                output.a(2, this.fH);
            }
            if (this.auk != null) {
                output.a(3, this.auk);
            }
            super.writeTo(output);
        }

        @Override
        protected int c() {
            // Mirrors writeTo field for field, with the same null checks; if the two drift apart,
            // the computed size no longer matches the bytes written.
            int size = super.c() + rg.d(1, this.auj);
            if (this.fH != null) {
                size += rg.b(2, this.fH);
            }
            if (this.auk != null) {
                return size + rg.b(3, this.auk);
            }
            return size;
        }

        @Override
        public boolean equals(Object o) {
            boolean z = true;
            if (o == this) {
                return true;
            }
            if (!(o instanceof a)) {
                return false;
            }
            a other = (a) o;
            if (this.auj != other.auj) {
                return false;
            }
            if (this.fH == null) {
                if (other.fH != null) {
                    return false;
                }
            } else if (!this.fH.equals(other.fH)) {
                return false;
            }
            if (this.auk == null) {
                if (other.auk != null) {
                    return false;
                }
            } else if (!this.auk.equals(other.auk)) {
                return false;
            }
            // A null aAY and an empty one compare equal, which matches hashCode giving both 0.
            if (this.aAY == null || this.aAY.isEmpty()) {
                if (other.aAY != null && !other.aAY.isEmpty()) {
                    z = false;
                }
            } else if (!this.aAY.equals(other.aAY)) {
                z = false;
            }
            return z;
        }

        @Override
        public int hashCode() {
            // Starts from 527, which is 17 times 31, and folds the long by xoring its halves. For
            // all-default fields the result is 527 × 31 × 31 = 506447.
            int hashCode = ((int) (this.auj ^ (this.auj >>> 32))) + 527;
            int hashCode2 = (this.fH == null ? 0 : this.fH.hashCode()) + (hashCode * 31);
            hashCode2 = (this.auk == null ? 0 : this.auk.hashCode()) + (hashCode2 * 31);
            return ((this.aAY == null || this.aAY.isEmpty()) ? 0 : this.aAY.hashCode()) + (hashCode2 * 31);
        }
    }

}
