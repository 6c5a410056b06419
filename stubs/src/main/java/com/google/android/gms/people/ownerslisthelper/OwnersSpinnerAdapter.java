/*
 * Stand-in for Google Play services' OwnersSpinnerAdapter: the action bar's account spinner over
 * an owner buffer. The collapsed spinner shows the app name and the chosen account; each drop-down
 * row shows an account.
 */
package com.google.android.gms.people.ownerslisthelper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.android.gms.common.data.DataBuffer;
import com.google.android.gms.people.model.Owner;

public class OwnersSpinnerAdapter extends BaseAdapter {
    private final Context context;
    private final String appName;
    private final int headerLayout;
    private final int dropDownLayout;
    private final ViewHolderItemCreator creator;
    private DataBuffer<Owner> owners;

    /**
     * avatarManager is ignored, so holder.avatar is never filled; the library loads each account's
     * picture through it.
     */
    public OwnersSpinnerAdapter(Context context, OwnersAvatarManager avatarManager, String appName,
            int headerLayout, int dropDownLayout, ViewHolderItemCreator creator,
            View.OnClickListener clickListener) {
        this.context = context;
        this.appName = appName;
        this.headerLayout = headerLayout;
        this.dropDownLayout = dropDownLayout;
        this.creator = creator;
    }

    public void setBuffer(DataBuffer<Owner> owners) {
        this.owners = owners;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return owners == null ? 0 : owners.getCount();
    }

    @Override
    public Object getItem(int position) {
        return owners.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bind(position, headerLayout, true, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bind(position, dropDownLayout, false, parent);
    }

    private View bind(int position, int layout, boolean isHeader, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        ViewHolderItem holder = creator.createViewHolderItem(view, isHeader);
        Owner owner = owners.get(position);
        setText(holder.appName, appName);
        setText(holder.accountDisplayName, owner.getDisplayName());
        setText(holder.address, owner.getAccountName());
        return view;
    }

    private static void setText(TextView view, String text) {
        if (view != null) {
            view.setText(text);
        }
    }
}
