/*
 * Exposes one row of a DataHolder as a Person by reading named string columns on each getter call;
 * freeze, through mA, copies those values into a standalone nw so the result no longer depends on
 * the holder row.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.data.d;
import com.google.android.gms.plus.model.people.Person;

public final class oh extends d implements Person {
    public oh(DataHolder holder, int dataRow) {
        super(holder, dataRow);
    }

    @Override
    public Object freeze() {
        return mA();
    }

    public String getDisplayName() {
        return getString("displayName");
    }

    public String getId() {
        return getString("personId");
    }

    public Image getImage() {
        return new nw.c(getString("image"));
    }

    public int getObjectType() {
        return nw.e.cj(getString("objectType"));
    }

    public String getUrl() {
        return getString("url");
    }

    public Person mA() {
        return new nw(getDisplayName(), getId(), (nw.c) getImage(), getObjectType(), getUrl());
    }
}
