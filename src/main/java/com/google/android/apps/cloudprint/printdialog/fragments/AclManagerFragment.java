/*
 * Shows a printer's access control list as rows added by hand to a linear layout and forwards each
 * user action to a callback taken from the parent fragment or, failing that, the host activity.
 * setPrinter copies the entries, the sharing permission and the quota settings into fields, then
 * refreshes the options menu and the list; onViewCreated refreshes again, so data set before the
 * view exists is still shown. The list holds, in order, access-level and quota rows for sharers,
 * the first owner, the other domain, group and user entries, and an add-people row for sharers. A
 * load-notification child fragment is visible while there are no entries.
 */
package com.google.android.apps.cloudprint.printdialog.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.apps.cloudprint.R;
import com.google.android.apps.cloudprint.data.AclEntry;
import com.google.android.apps.cloudprint.data.AclEntry.AclRole;
import com.google.android.apps.cloudprint.data.AclEntry.AclType;
import com.google.android.apps.cloudprint.data.ColorableDrawable;
import com.google.android.apps.cloudprint.data.Printer;
import com.google.android.apps.cloudprint.printdialog.adapters.AclDisplayHelper;
import com.google.android.apps.cloudprint.printdialog.adapters.PrinterDisplayHelper;
import com.google.android.apps.cloudprint.utils.ImageViewUtils;
import com.google.common.base.Strings;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Set;

/**
 * This fragment is responsible for displaying the access control list for a printer.
 */
public class AclManagerFragment extends AbstractCloudPrintFragment {

    /**
     * Implemented by the parent fragment or host activity; each method receives one user action
     * from this fragment's rows or menu.
     */
    public interface AclManagerCallback {

        public void onShare();

        public void onSharePublicUrl();

        public void onChangePermission(AclEntry aclEntry);

        public void onChangePrinterAccessLevel();

        void onChangeQuota();
    }

    private AclManagerCallback callback;
    private static final String TAG = AclManagerFragment.class.getCanonicalName();

    private List<AclEntry> aclEntries;
    /**
     * Controls the share menu item, the access-level, quota and add-people rows, and whether entry
     * rows can be clicked.
     */
    private boolean canShare;

    private boolean isQuotaEnabled;
    private int dailyQuota;

    /**
     * A null printer leaves the current state unchanged. The menu is invalidated so
     * onPrepareOptionsMenu sees the new canShare and public state; the list update returns early
     * if the view doesn't exist yet.
     */
    public void setPrinter(Printer printer, boolean canShare) {
        if (printer != null) {
            this.aclEntries = printer.getAccessEntries();
            this.isQuotaEnabled = printer.isQuotaEnabled();
            this.dailyQuota = printer.getDailyQuota();
            this.canShare = canShare;
            invalidateOptionsMenu();
            updateAclEntriesList();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The parent fragment takes precedence when both implement the callback; if neither does,
        // ClassCastException fails the attach.
        if (getParentFragment() instanceof AclManagerCallback) {
            callback = (AclManagerCallback) getParentFragment();
        } else if (activity instanceof AclManagerCallback) {
            callback = (AclManagerCallback) activity;
        } else {
            String errorString = "Parent fragment or activity must implement "
                    + AclManagerCallback.class.getCanonicalName();
            Log.e(TAG, errorString);
            throw new ClassCastException(errorString);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.acl_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Added only on first creation; after a restore the child fragment manager already holds
        // it.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().replace(R.id.load_notification,
                    new LoadNotificationFragment()).commit();
        }
        // Builds rows from data setPrinter may have stored before the view existed.
        updateAclEntriesList();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.acl_manager_menu, menu);

        MenuItem shareMenuItem = menu.findItem(R.id.share);
        if (shareMenuItem != null) {
            // Also hidden in onPrepareOptionsMenu when sharing isn't allowed.
            shareMenuItem.setEnabled(canShare);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Runs after each menu invalidation, so visibility follows the latest canShare and public
        // state.
        menu.findItem(R.id.share).setVisible(canShare);
        menu.findItem(R.id.share_public_url).setVisible(PrinterDisplayHelper.isPrinterPublic(
                aclEntries));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Share and public-URL items are handled here; any other item goes to the superclass.
        boolean consumed = true;
        if (item.getItemId() == R.id.share) {
            onShare();
        } else if (item.getItemId() == R.id.share_public_url) {
            onSharePublicUrl();
        } else {
            consumed = super.onOptionsItemSelected(item);
        }
        return consumed;
    }

    @SuppressWarnings("ConstantConditions")
    private void updateAclEntriesList() {
        // Without a view there is nothing to fill; onViewCreated calls this again once the view
        // exists.
        if (getView() == null) {
            return;
        }
        LinearLayout accessListView = getAccessListView();
        // Rows are rebuilt from scratch on each call so repeated setPrinter calls don't duplicate
        // them.
        accessListView.removeAllViews();

        // Null or empty entries show the load notification and no rows.
        boolean hasAccessList = aclEntries != null && !aclEntries.isEmpty();
        getView().findViewById(R.id.load_notification).setVisibility(
                hasAccessList ? View.GONE : View.VISIBLE);
        if (!hasAccessList) {
            return;
        }

        if (canShare) {
            accessListView.addView(createPrinterAccessLevelView(aclEntries));
            if (PrinterDisplayHelper.isPrinterPublic(aclEntries)) {
                accessListView.addView(createQuotaView(isQuotaEnabled, dailyQuota));
            }
        }

        // Only entries of these types become people rows; entries of any other type are skipped.
        Set<AclType> userAclTypes = Sets.newHashSet(AclType.DOMAIN,
                AclType.GROUP, AclType.USER);
        // Only the first OWNER entry is shown, at the top and never editable.
        for (final AclEntry aclEntry : aclEntries) {
            if (aclEntry.getRole() == AclRole.OWNER) {
                accessListView.addView(createAccessView(aclEntry, false));
                break;
            }
        }
        // Owners are skipped here since the owner row is already added; e.g. entries owner A,
        // manager B of type USER and owner C give rows A then B, and C is not shown.
        for (final AclEntry aclEntry : aclEntries) {
            if (userAclTypes.contains(aclEntry.getType())
                    && aclEntry.getRole() != AclRole.OWNER) {
                accessListView.addView(createAccessView(aclEntry, canShare));
            }
        }

        if (canShare) {
            View sharePrinterView = createSharePrinterView();
            sharePrinterView.setClickable(true);
            accessListView.addView(sharePrinterView);
        }
    }

    @SuppressWarnings("ConstantConditions")
    private View createPrinterAccessLevelView(List<AclEntry> aclEntries) {
        View view = inflateView(R.layout.acl_printer_access_level_entry);
        view.setClickable(true);

        // Get the correct text strings based on the sharing state of the printer:
        boolean isPrinterPublic = PrinterDisplayHelper.isPrinterPublic(aclEntries);
        // Title, subtitle and icon all follow the same public/private choice.
        int titleId = (isPrinterPublic) ?
                R.string.acl_printer_access_level_public_title :
                R.string.acl_printer_access_level_private_title;
        int subtitleId = (isPrinterPublic) ?
                R.string.acl_printer_access_level_public_subtitle :
                R.string.acl_printer_access_level_private_subtitle;
        ColorableDrawable drawable = (isPrinterPublic) ?
                ColorableDrawable.IC_ACCESS_ANYONE_WITH_LINK :
                ColorableDrawable.IC_ACCESS_PRIVATE;

        ((TextView) view.findViewById(R.id.title)).setText(titleId);
        ((TextView) view.findViewById(R.id.subtitle)).setText(subtitleId);
        ImageViewUtils.setImage(getResources(), (ImageView) view.findViewById(R.id.access_level_icon),
                drawable);

        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onChangePrinterAccessLevel();
            }
        });
        return view;
    }

    @SuppressWarnings("ConstantConditions")
    private View createQuotaView(boolean isQuotaEnabled, int dailyQuota) {
        View view = inflateView(R.layout.acl_quota_entry);
        view.setClickable(true);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onChangeQuota();
            }
        });

        ImageViewUtils.setImage(getResources(), (ImageView) view.findViewById(R.id.icon),
                ColorableDrawable.IC_DATA_USAGE);
        ((TextView) view.findViewById(R.id.quota_text)).setText(isQuotaEnabled ?
                String.format(
                        getResources().getString(R.string.quota_limited_template), dailyQuota) :
                getResources().getString(R.string.quota_unlimited));

        return view;
    }

    @SuppressWarnings("ConstantConditions")
    private View createAccessView(final AclEntry aclEntry, boolean editable) {
        View view = inflateView(R.layout.acl_entry);
        // Non-editable rows are made unclickable and get no listener.
        view.setClickable(editable);
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView subtitle = (TextView) view.findViewById(R.id.subtitle);
        TextView accessLevel = (TextView) view.findViewById(R.id.access_level);
        ImageView accountImageView = (ImageView) view.findViewById(R.id.account_icon);

        title.setText(aclEntry.getScopeId());
        subtitle.setText(aclEntry.getScopeId());

        ImageViewUtils.setImage(getResources(), accountImageView, ColorableDrawable.IC_PERSON);

        AclRole role = aclEntry.getRole();
        String aclRoleString = AclDisplayHelper.getAclRoleString(role, getResources());

        boolean showAccessLevel = role != AclRole.OWNER
                && !Strings.isNullOrEmpty(aclRoleString);
        accessLevel.setVisibility(showAccessLevel ? View.VISIBLE : View.GONE);
        if (showAccessLevel) {
            accessLevel.setText(aclRoleString);
        }

        if (editable) {
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    onChangePermission(aclEntry);
                }
            });
        }
        return view;
    }

    @SuppressWarnings("ConstantConditions")
    private View createSharePrinterView() {
        View view = inflateView(R.layout.acl_share_entry);
        ImageViewUtils.setImage(getResources(),
                (ImageView) view.findViewById(R.id.icon), ColorableDrawable.IC_PERSON_ADD);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onShare();
            }
        });
        return view;
    }

    @SuppressWarnings("ConstantConditions")
    private View inflateView(int layout) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        return inflater.inflate(layout, getAccessListView(), false);
    }

    /**
     * Needs the view to exist; every caller runs only after updateAclEntriesList has confirmed it.
     */
    private LinearLayout getAccessListView() {
        return ((LinearLayout) getView().findViewById(R.id.access_list));
    }

    /**
     * These wrappers forward to the callback chosen in onAttach.
     */
    private void onShare() {
        callback.onShare();
    }

    private void onSharePublicUrl() {
        callback.onSharePublicUrl();
    }

    private void onChangePermission(AclEntry aclEntry) {
        callback.onChangePermission(aclEntry);
    }

    private void onChangePrinterAccessLevel() {
        callback.onChangePrinterAccessLevel();
    }

    private void onChangeQuota() {
        callback.onChangeQuota();
    }
}
