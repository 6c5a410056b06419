/*
 * Binds to the measurement service. The constructor passes the settings and callbacks to the
 * superclass along with the fixed value 93. Two string hooks supply the start action and the
 * binder interface descriptor, and zzaa turns the returned IBinder into a zzm through zzfK.
 */
package com.google.android.gms.measurement.internal;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

public class zzo extends com.google.android.gms.common.internal.zzj {
    public zzo(Context context, Looper looper, com.google.android.gms.common.internal.zzf settings, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        super(context, looper, 93, settings, connectionCallbacks, onConnectionFailedListener);
    }

    public zzm zzfK(IBinder iBinder) {
        return zzm.zza.zzfJ(iBinder);
    }

    @Override
    public IInterface zzaa(IBinder iBinder) {
        return zzfK(iBinder);
    }

    @Override
    protected String zzgC() {
        return "com.google.android.gms.measurement.START";
    }

    @Override
    protected String zzgD() {
        return "com.google.android.gms.measurement.internal.IMeasurementService";
    }
}
