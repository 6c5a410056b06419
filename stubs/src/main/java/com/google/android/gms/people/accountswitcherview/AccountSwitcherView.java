/*
 * Stand-in for Google Play services' AccountSwitcherView, the navigation drawer's account
 * switcher: a real view, inflatable from a layout. Its header shows the active account; tapping it
 * swaps the navigation view it holds for the list of the other accounts, with "Add account" and
 * "Manage accounts" rows. Picking a row calls the matching listener.
 */
package com.google.android.gms.people.accountswitcherview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.people.model.Owner;
import com.google.android.gms.people.ownerslisthelper.OwnersAvatarManager;

import java.util.List;

public class AccountSwitcherView extends LinearLayout {
    public interface AccountSelectedListener {
        void onAccountSelected(Owner owner);
    }

    public interface AddAccountListener {
        void onAddAccountSelected();
    }

    public interface ManageAccountsListener {
        void onManageAccountsSelected();
    }

    private final TextView header;
    private final LinearLayout accountList;
    private final FrameLayout navigation;
    private OwnersListAdapter owners;
    private AccountSelectedListener accountSelectedListener;
    private AddAccountListener addAccountListener;
    private ManageAccountsListener manageAccountsListener;
    private GoogleApiClient client;
    private boolean showAddAccount;
    private boolean showManageAccounts;

    public AccountSwitcherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        header = row("");
        header.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setNavigationMode(accountList.getVisibility() == VISIBLE ? 0 : 1);
            }
        });
        addView(header);
        accountList = new LinearLayout(context);
        accountList.setOrientation(VERTICAL);
        accountList.setVisibility(GONE);
        addView(accountList);
        navigation = new FrameLayout(context);
        addView(navigation, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    private TextView row(String text) {
        TextView row = new TextView(getContext());
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setText(text);
        return row;
    }

    public void setAccountListLayout(int layout, OwnersListAdapter.ViewHolderItemCreator creator,
            OwnersAvatarManager avatarManager) {
        owners = new OwnersListAdapter(getContext(), layout, creator);
    }

    public void setNavigation(View view) {
        navigation.removeAllViews();
        navigation.addView(view);
    }

    public void setAccountSelectedListener(AccountSelectedListener listener) {
        accountSelectedListener = listener;
    }

    public void setAddAccountListener(AddAccountListener listener) {
        addAccountListener = listener;
    }

    public void setManageAccountsListener(ManageAccountsListener listener) {
        manageAccountsListener = listener;
    }

    public void setClient(GoogleApiClient client) {
        this.client = client;
    }

    public void showAddAccount(boolean show) {
        showAddAccount = show;
    }

    public void showManageAccounts(boolean show) {
        showManageAccounts = show;
    }

    public void disconnect() {
        if (client != null) {
            client.disconnect();
        }
    }

    /** Shows the navigation view (mode 0) or the account list (any other mode). */
    public void setNavigationMode(int mode) {
        accountList.setVisibility(mode == 0 ? GONE : VISIBLE);
        navigation.setVisibility(mode == 0 ? VISIBLE : GONE);
    }

    /**
     * recent1 and recent2 are ignored, and the header shows only the active account's name; the
     * library shows the recent accounts' pictures in the header too. The list holds each owner in
     * accounts as given.
     */
    public void setAccounts(List<Owner> accounts, Owner active, Owner recent1, Owner recent2) {
        header.setText(active == null ? "" : active.getAccountName());
        owners.setOwners(accounts);
        accountList.removeAllViews();
        for (int i = 0; i < owners.getCount(); i++) {
            final Owner owner = owners.getItem(i);
            View view = owners.getView(i, null, accountList);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setNavigationMode(0);
                    accountSelectedListener.onAccountSelected(owner);
                }
            });
            accountList.addView(view);
        }
        if (showAddAccount) {
            TextView add = row("Add account");
            add.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    addAccountListener.onAddAccountSelected();
                }
            });
            accountList.addView(add);
        }
        if (showManageAccounts) {
            TextView manage = row("Manage accounts");
            manage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    manageAccountsListener.onManageAccountsSelected();
                }
            });
            accountList.addView(manage);
        }
    }
}
