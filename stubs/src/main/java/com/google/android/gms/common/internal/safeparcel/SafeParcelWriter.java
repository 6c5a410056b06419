/*
 * Stand-in for Google Play services' SafeParcelWriter. An object is a header (a marker and the
 * size of its body) followed by its fields; each field is its id, the size of its value and the
 * value, so a reader can skip fields it doesn't know. A null value is left out unless asked for.
 * SafeParcelReader reads the same layout.
 */
package com.google.android.gms.common.internal.safeparcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class SafeParcelWriter {
    static final int OBJECT_HEADER = 0x4f45;

    private SafeParcelWriter() {}

    public static int beginObjectHeader(Parcel out) {
        out.writeInt(OBJECT_HEADER);
        return beginSize(out);
    }

    public static void finishObjectHeader(Parcel out, int sizePosition) {
        finishSize(out, sizePosition);
    }

    /**
     * Each field here is always its id, a separate size int, then the value; the library packs the
     * id and the size into a single header int, with the size in the upper 16 bits.
     */
    private static int beginField(Parcel out, int id) {
        out.writeInt(id);
        return beginSize(out);
    }

    private static int beginSize(Parcel out) {
        out.writeInt(0);
        return out.dataPosition();
    }

    private static void finishSize(Parcel out, int start) {
        int end = out.dataPosition();
        out.setDataPosition(start - 4);
        out.writeInt(end - start);
        out.setDataPosition(end);
    }

    private static boolean skipNull(Parcel out, int id, Object value, boolean writeNull) {
        if (value != null) {
            return false;
        }
        if (writeNull) {
            finishSize(out, beginField(out, id));
        }
        return true;
    }

    /**
     * The library writes an int field as one packed header holding size 4, followed by the value,
     * with no separate size int.
     */
    public static void writeInt(Parcel out, int id, int value) {
        int start = beginField(out, id);
        out.writeInt(value);
        finishSize(out, start);
    }

    public static void writeBoolean(Parcel out, int id, boolean value) {
        writeInt(out, id, value ? 1 : 0);
    }

    public static void writeString(Parcel out, int id, String value, boolean writeNull) {
        if (!skipNull(out, id, value, writeNull)) {
            int start = beginField(out, id);
            out.writeString(value);
            finishSize(out, start);
        }
    }

    public static void writeParcelable(Parcel out, int id, Parcelable value, int flags,
            boolean writeNull) {
        if (!skipNull(out, id, value, writeNull)) {
            int start = beginField(out, id);
            value.writeToParcel(out, flags);
            finishSize(out, start);
        }
    }

    public static void writeBundle(Parcel out, int id, Bundle value, boolean writeNull) {
        if (!skipNull(out, id, value, writeNull)) {
            int start = beginField(out, id);
            out.writeBundle(value);
            finishSize(out, start);
        }
    }

    public static void writeStringList(Parcel out, int id, List<String> value,
            boolean writeNull) {
        if (!skipNull(out, id, value, writeNull)) {
            int start = beginField(out, id);
            out.writeStringList(value);
            finishSize(out, start);
        }
    }

    public static <T extends Parcelable> void writeTypedList(Parcel out, int id, List<T> value,
            boolean writeNull) {
        if (!skipNull(out, id, value, writeNull)) {
            int start = beginField(out, id);
            out.writeTypedList(value);
            finishSize(out, start);
        }
    }
}
