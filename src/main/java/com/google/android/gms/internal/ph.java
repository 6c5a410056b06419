/*
 * Adapts pd callbacks to a single typed result target. Every response, whichever of the four kinds
 * arrives, is cast to R with apo and handed to zF.a.
 */
package com.google.android.gms.internal;

import com.google.android.gms.search.queries.GetDocumentsCall;
import com.google.android.gms.search.queries.GetPhraseAffinityCall;
import com.google.android.gms.search.queries.GlobalQueryCall;
import com.google.android.gms.search.queries.QueryCall;

public class ph<R> extends pd.a {
    /**
     * The class used for the cast: a response of another type throws ClassCastException inside the
     * callback, and a null response passes through as null.
     */
    private Class<R> apo;
    private com.google.android.gms.common.api.a.d<R> zF;

    public ph(com.google.android.gms.common.api.a.d<R> zF, Class<R> apo) {
        this.zF = zF;
        this.apo = apo;
    }

    @Override
    public void a(GetDocumentsCall.Response response) {
        this.zF.a(this.apo.cast(response));
    }

    @Override
    public void a(com.google.android.gms.search.queries.GetPhraseAffinityCall.Response response) {
        this.zF.a(this.apo.cast(response));
    }

    @Override
    public void a(com.google.android.gms.search.queries.GlobalQueryCall.Response response) {
        this.zF.a(this.apo.cast(response));
    }

    @Override
    public void a(com.google.android.gms.search.queries.QueryCall.Response response) {
        this.zF.a(this.apo.cast(response));
    }
}
