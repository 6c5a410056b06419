/*
 * Stand-in for Google Play services' SafeParcelReader: reads the layout SafeParcelWriter writes.
 * readHeader gives a field's id; each read then takes the field's size and its value, and leaves
 * the parcel at the field's end. An empty field (a null written on purpose) reads as null.
 */
package com.google.android.gms.common.internal.safeparcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class SafeParcelReader {

    private SafeParcelReader() {}

    public static class ParseException extends RuntimeException {
        public ParseException(String message, Parcel parcel) {
            super(message + " (position " + parcel.dataPosition() + " of "
                    + parcel.dataSize() + ")");
        }
    }

    /**
     * Returns the position where the object's fields end.
     */
    public static int validateObjectHeader(Parcel parcel) {
        if (parcel.readInt() != SafeParcelWriter.OBJECT_HEADER) {
            throw new ParseException("Expected an object header", parcel);
        }
        int size = parcel.readInt();
        int start = parcel.dataPosition();
        if (size < 0 || start + size > parcel.dataSize()) {
            throw new ParseException("Size read is invalid start=" + start + " end="
                    + (start + size), parcel);
        }
        return start + size;
    }

    public static int readHeader(Parcel parcel) {
        return parcel.readInt();
    }

    /**
     * The header here is the bare field id, so it is returned unchanged; in the library the header
     * packs the id into its lower 16 bits and the size into its upper 16, and getFieldId masks the
     * size out.
     */
    public static int getFieldId(int header) {
        return header;
    }

    private interface Value<T> {
        T read(Parcel parcel);
    }

    private static <T> T read(Parcel parcel, Value<T> value) {
        int size = parcel.readInt();
        int start = parcel.dataPosition();
        T result = size == 0 ? null : value.read(parcel);
        parcel.setDataPosition(start + size);
        return result;
    }

    public static void skipUnknownField(Parcel parcel, int header) {
        int size = parcel.readInt();
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    /**
     * Unlike the library, which checks that an int field's size is 4 and throws ParseException
     * otherwise, this stub reads whatever size it finds.
     */
    public static int readInt(Parcel parcel, int header) {
        return read(parcel, new Value<Integer>() {
            public Integer read(Parcel p) {
                return p.readInt();
            }
        });
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        return readInt(parcel, header) != 0;
    }

    public static String createString(Parcel parcel, int header) {
        return read(parcel, new Value<String>() {
            public String read(Parcel p) {
                return p.readString();
            }
        });
    }

    public static <T extends Parcelable> T createParcelable(Parcel parcel, int header,
            final Parcelable.Creator<T> creator) {
        return read(parcel, new Value<T>() {
            public T read(Parcel p) {
                return creator.createFromParcel(p);
            }
        });
    }

    public static Bundle createBundle(Parcel parcel, int header) {
        return read(parcel, new Value<Bundle>() {
            public Bundle read(Parcel p) {
                return p.readBundle(SafeParcelReader.class.getClassLoader());
            }
        });
    }

    public static ArrayList<String> createStringList(Parcel parcel, int header) {
        return read(parcel, new Value<ArrayList<String>>() {
            public ArrayList<String> read(Parcel p) {
                return p.createStringArrayList();
            }
        });
    }

    public static <T> ArrayList<T> createTypedList(Parcel parcel, int header,
            final Parcelable.Creator<T> creator) {
        return read(parcel, new Value<ArrayList<T>>() {
            public ArrayList<T> read(Parcel p) {
                return p.createTypedArrayList(creator);
            }
        });
    }
}
