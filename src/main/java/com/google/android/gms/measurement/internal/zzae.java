/*
 * Holds a string-matching filter built from a config and tests names against it with zzfp. Type
 * code 1 is a regex match, 2 a prefix test, 3 a suffix test, 4 a substring test, 5 an equality
 * test and 6 membership in a list. Unless the config marks matching as case-sensitive, the
 * constructor uppercases the stored expression and list in the English locale, and zzfp uppercases
 * its input the same way so both sides compare alike.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.common.internal.zzx;
import com.google.android.gms.internal.zzsu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

class zzae {
    final int zzbuy;
    final boolean zzbuz;
    final String zzbuA;
    final List<String> zzbuB;
    final String zzbuC;
    final boolean zzahG;

    public zzae(zzsu.zzf config) {
        String i;
        zzx.zzD(config);
        // Enabled only when the type is non-null and nonzero and, for type 6, the list is
        // non-empty; for any other type the expression must be non-null. For example, type 6 with
        // an empty list leaves the filter disabled.
        boolean enabled = config.zzbve != null && config.zzbve != 0 && (config.zzbve == 6 ? !(config.zzbvh == null || config.zzbvh.length == 0) : !(config.zzbvf == null));
        this.zzahG = enabled;
        if (this.zzahG) {
            this.zzbuy = config.zzbve.intValue();
            this.zzbuz = config.zzbvg != null && config.zzbvg;
            // A regex (type 1) is kept as written, and so is type 6's unused expression, so a null
            // expression there is never uppercased.
            this.zzbuA = (this.zzbuz || config.zzbve == 1 || config.zzbve == 6) ? config.zzbvf : config.zzbvf.toUpperCase(Locale.ENGLISH);
            this.zzbuB = config.zzbvh == null ? null : zza(config.zzbvh, this.zzbuz);
            // zzbuC holds the pattern only for type 1; it stays null for every other type.
            i = this.zzbuy == 1 ? this.zzbuA : null;
        } else {
            i = null;
            this.zzbuy = 0;
            this.zzbuz = false;
            this.zzbuA = null;
            this.zzbuB = null;
        }
        this.zzbuC = i;
    }

    private List<String> zza(String[] values, boolean b) {
        if (b) {
            return Arrays.asList(values);
        }
        // Case-insensitive lists are uppercased element by element.
        ArrayList list = new ArrayList();
        for (String value : values) {
            list.add(value.toUpperCase(Locale.ENGLISH));
        }
        return list;
    }

    public Boolean zzfp(String collectionName) {
        if (!this.zzahG) {
            return null;
        }
        String s;
        // A regex input is never uppercased; its case handling comes from the flags passed at
        // compile time instead.
        if (this.zzbuz || this.zzbuy == 1) {
            s = collectionName;
        } else {
            s = collectionName.toUpperCase(Locale.ENGLISH);
        }
        switch (this.zzbuy) {
            case 1:
                // The pattern is recompiled on each call.
                return Boolean.valueOf(Pattern.compile(this.zzbuC, this.zzbuz ? 0 : 66).matcher(s).matches());
            case 2:
                return Boolean.valueOf(s.startsWith(this.zzbuA));
            case 3:
                return Boolean.valueOf(s.endsWith(this.zzbuA));
            case 4:
                return Boolean.valueOf(s.contains(this.zzbuA));
            case 5:
                return Boolean.valueOf(s.equals(this.zzbuA));
            case 6:
                return Boolean.valueOf(this.zzbuB.contains(s));
            default:
                // Type codes outside 1 to 6 return null rather than false.
                return null;
        }
    }
}
