/*
 * Groups three SafeParcelable types that follow one pattern: the public no-argument constructor
 * sets version 1 for objects built locally, the package-private constructor takes every field and
 * is used by the matching creator when reading, and writeToParcel hands the object to the
 * creator's static a. Nested c holds an array of nested a entries and implements Result, while b
 * carries only its version.
 */
package com.google.android.gms.internal;

import android.os.Parcel;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

public class oi {

    public static class a implements SafeParcelable {
        public static final oj CREATOR;
        /**
         * Version written under field id 1000 by the creator; being final, it is fixed once the
         * object is constructed.
         */
        final int xK;
        public String packageName;
        public long apd;
        public boolean blocked;
        public long ape;

        static {
            CREATOR = new oj();
        }

        public a() {
            this.xK = 1;
        }

        /**
         * Called from oj.dS with values read from the parcel; fields absent there arrive as null,
         * 0 or false.
         */
        a(int version, String packageName, long firstSeenTime, boolean blocked, long lastSeenTime) {
            this.xK = version;
            this.packageName = packageName;
            this.apd = firstSeenTime;
            this.blocked = blocked;
            this.ape = lastSeenTime;
        }

        @Override
        public int describeContents() {
            oj creator = CREATOR;
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            oj creator = CREATOR;
            oj.a(this, dest, flags);
        }
    }

    public static class c implements Result, SafeParcelable {
        public static final ol CREATOR;
        final int xK;
        public Status status;
        public a[] apf;
        public long apg;
        public long aph;
        public long api;

        static {
            CREATOR = new ol();
        }

        public c() {
            this.xK = 1;
        }

        /**
         * Called from ol.dU; status and packages are null when their fields were not in the
         * parcel.
         */
        c(int version, Status status, a[] packages, long startTime, long endTime, long updateTime) {
            this.xK = version;
            this.status = status;
            this.apf = packages;
            this.apg = startTime;
            this.aph = endTime;
            this.api = updateTime;
        }

        @Override
        public int describeContents() {
            ol creator = CREATOR;
            return 0;
        }

        /**
         * Returns the field as is, so a parsed object whose status field was missing reports null
         * here.
         */
        @Override
        public Status getStatus() {
            return this.status;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            ol creator = CREATOR;
            ol.a(this, dest, flags);
        }
    }

    public static class b implements SafeParcelable {
        public static final ok CREATOR;
        final int xK;

        static {
            CREATOR = new ok();
        }

        public b() {
            this.xK = 1;
        }

        b(int version) {
            this.xK = version;
        }

        @Override
        public int describeContents() {
            ok creator = CREATOR;
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            ok creator = CREATOR;
            ok.a(this, dest, flags);
        }
    }

}
