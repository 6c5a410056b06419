/*
 * Stand-in for Google Play services' ViewHolderItem: the views of an account row that
 * OwnersSpinnerAdapter fills; a row's layout decides which of them exist.
 */
package com.google.android.gms.people.ownerslisthelper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolderItem {
    public TextView accountDisplayName;
    public ImageView avatar;
    public TextView address;
    public TextView appName;
    public View clickableArea;
}
