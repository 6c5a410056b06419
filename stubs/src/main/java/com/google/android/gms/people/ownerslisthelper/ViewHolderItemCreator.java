/*
 * Stand-in for Google Play services' ViewHolderItemCreator: makes the ViewHolderItem of an account
 * row, the collapsed header or a drop-down row.
 */
package com.google.android.gms.people.ownerslisthelper;

import android.view.View;

public interface ViewHolderItemCreator {
    ViewHolderItem createViewHolderItem(View view, boolean isHeaderView);
}
