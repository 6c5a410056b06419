/*
 * Stand-in for Google Play services' OwnersAvatarManager, which loads account pictures. There are
 * none here, so rows keep the picture their layout gives.
 */
package com.google.android.gms.people.ownerslisthelper;

import android.content.Context;

import com.google.android.gms.people.PeopleClient;

public class OwnersAvatarManager {
    public OwnersAvatarManager(Context context, PeopleClient client) {
    }
}
