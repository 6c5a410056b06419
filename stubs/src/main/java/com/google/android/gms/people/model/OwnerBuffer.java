/*
 * Stand-in for Google Play services' OwnerBuffer: the owners a PeopleClient loaded.
 */
package com.google.android.gms.people.model;

import com.google.android.gms.common.data.DataBuffer;

import java.util.List;

public class OwnerBuffer extends DataBuffer<Owner> {
    public OwnerBuffer(List<Owner> owners) {
        super(owners);
    }
}
