/*
 * Tracks whether a time span has passed since start, using the injected clock's elapsedRealtime.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.common.internal.zzx;
import com.google.android.gms.common.util.Clock;

class zzaf {
    private long zzCU;
    private final Clock zzrA;

    public zzaf(Clock clock) {
        zzx.zzD(clock);
        this.zzrA = clock;
    }

    public void clear() {
        this.zzCU = 0;
    }

    public boolean elapsed(long b) {
        // A stored zero means never started or cleared, which counts as already elapsed.
        return this.zzCU == 0 ? true : this.zzrA.elapsedRealtime() - this.zzCU >= b;
    }

    public void start() {
        this.zzCU = this.zzrA.elapsedRealtime();
    }
}
