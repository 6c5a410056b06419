/*
 * Stand-in for Google Play services' OwnersListAdapter: the account rows of the AccountSwitcherView,
 * each inflated from the layout it is given and filled through a ViewHolderItem.
 */
package com.google.android.gms.people.accountswitcherview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.people.model.Owner;

import java.util.ArrayList;
import java.util.List;

public class OwnersListAdapter extends BaseAdapter {
    private final Context context;
    private final int layout;
    private final ViewHolderItemCreator creator;
    private final List<Owner> owners = new ArrayList<Owner>();

    OwnersListAdapter(Context context, int layout, ViewHolderItemCreator creator) {
        this.context = context;
        this.layout = layout;
        this.creator = creator;
    }

    public static class ViewHolderItem {
        public ImageView avatar;
        public TextView address;
    }

    public interface ViewHolderItemCreator {
        ViewHolderItem createViewHolderItem(View itemLayout, boolean viewWithCustomMainTitle);
    }

    void setOwners(List<Owner> owners) {
        this.owners.clear();
        this.owners.addAll(owners);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return owners.size();
    }

    @Override
    public Owner getItem(int position) {
        return owners.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        // holder.avatar is never set here, so the row keeps the picture its layout gives; the
        // library loads the account's picture into it.
        ViewHolderItem holder = creator.createViewHolderItem(view, false);
        if (holder.address != null) {
            holder.address.setText(getItem(position).getAccountName());
        }
        return view;
    }
}
