/*
 * Lets the user pick a new role for one ACL entry and hands the choice to the host through the
 * inherited click listener. createInstance stores the entry in the fragment arguments, and
 * onCreate reads it back and starts the selection at the entry's current role, or at the saved
 * role after recreation. onCreateDialog shows the roles allowed for the current role, and each tap
 * updates selectedRole. The host then reads getAclEntry and getAclRole when Apply or Cancel
 * reaches its listener.
 */
package com.google.android.apps.cloudprint.printdialog.dialogs;

import static com.google.common.base.Preconditions.checkNotNull;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;

import com.google.android.apps.cloudprint.R;
import com.google.android.apps.cloudprint.data.AclEntry;
import com.google.android.apps.cloudprint.data.AclEntry.AclRole;
import com.google.android.apps.cloudprint.printdialog.adapters.AclDisplayHelper;
import com.google.android.apps.cloudprint.printdialog.intents.IntentParameterExtractor;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;

import java.util.List;

/**
 * Dialog to update a user's roles.
 */
public class ChangePermissionDialog extends AbstractCloudPrintDialog {
  /**
   * These lists are shared, not copied, so callers of getAvailableRoles must not change them.
   */
  static final List<AclRole> ACL_ROLES_USER =
      Lists.newArrayList(AclRole.MANAGER, AclRole.USER, AclRole.NONE);
  static final List<AclRole> ACL_ROLES_MANAGER = Lists.newArrayList(AclRole.MANAGER, AclRole.NONE);

  /**
   * Both keys are prefixed with the dialog's class name so they do not clash with other entries in
   * the same bundle.
   */
  private static final String ACL_ENTRY_KEY =
      ChangePermissionDialog.class.getCanonicalName() + "." + AclEntry.class.getName();
  private static final String ACL_ROLE_KEY =
      ChangePermissionDialog.class.getCanonicalName() + "." + AclRole.class.getName();

  private AclEntry aclEntry;
  /**
   * This is the role currently chosen in the list; onSaveInstanceState saves it so a recreated
   * dialog keeps the choice.
   */
  private AclRole selectedRole;

  /**
   * Static constructor to make the dialog.
   *
   * @param aclEntry to change the role for.
   */
  public static ChangePermissionDialog createInstance(AclEntry aclEntry) {
    checkNotNull(aclEntry, "Need a non null ACL entry instance.");
    Bundle bundle = new Bundle();
    bundle.putParcelable(ACL_ENTRY_KEY, aclEntry);
    ChangePermissionDialog newDialog = new ChangePermissionDialog();
    newDialog.setArguments(bundle);
    return newDialog;
  }

  public AclEntry getAclEntry() {
    return aclEntry;
  }

  public AclRole getAclRole() {
    return selectedRole;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    aclEntry = getArguments().getParcelable(ACL_ENTRY_KEY);
    checkNotNull(this.aclEntry, "Need a non null ACL entry instance.");
    // The entry's role is the default when there is no saved state; saved state replaces it below.
    this.selectedRole = aclEntry.getRole();
    if (savedInstanceState != null) {
      selectedRole = IntentParameterExtractor.extractEnumValue(
          savedInstanceState,AclRole.class,ACL_ROLE_KEY);
    }
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    // The choices depend on the entry's stored role, not on selectedRole, so the list stays the
    // same while the user changes the selection.
    List<AclRole> availableRoles = getAvailableRoles(aclEntry.getRole());

    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    CharSequence[] ar = createAclRoleDescriptionsList(availableRoles, getResources())
            .toArray(new CharSequence[0]);
    // indexOf returns -1 when the current role is not offered, so nothing is pre-checked. For
    // example an OWNER entry offers [MANAGER, NONE], and OWNER is not in that list, while a USER
    // entry offers [MANAGER, USER, NONE] and checks position 1.
    int checkedPosition = availableRoles.indexOf(selectedRole);
    Dialog dialog = builder
        .setTitle(R.string.manage_acl_permission)
        .setSingleChoiceItems(ar, checkedPosition, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int selectedPosition) {
            // The position indexes availableRoles, which the descriptions list mirrors in the same
            // order.
            selectedRole = availableRoles.get(selectedPosition);
          }
        })
        .setPositiveButton(R.string.apply, getClickListener())
        .setNegativeButton(R.string.cancel, getClickListener())
        .create();
    return dialog;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // The enum name is stored so that onCreate can restore it with extractEnumValue under the same
    // key.
    outState.putString(ACL_ROLE_KEY, selectedRole.name());
  }

  /**
   * Creates the acl role description list.
   *
   * @param availableRoles list of available actions for this acl.
   * @param resources resource object used to load descriptions (strings).
   * @return list of descriptions in the same order as the availableRoles list
   */
  public List<CharSequence> createAclRoleDescriptionsList(List<AclRole> availableRoles,
      Resources resources) {
    // The descriptions are built in the same order as the roles, which the single-choice positions
    // depend on.
    List<CharSequence> result = Lists.newArrayListWithCapacity(availableRoles.size());
    for (AclRole role : availableRoles) {
      String roleString = AclDisplayHelper.getAclRoleString(role, resources);
      if (Strings.isNullOrEmpty(roleString)) {
        // A role without text throws rather than leaving a blank choice whose position would still
        // map to that role.
        throw new IllegalArgumentException("Missing description for: " + role);
      }
      result.add(roleString);
    }
    return result;
  }

  /**
   * Get the list of available roles for a particular role. Managers and owners can only set
   * MANAGER or NONE roles, all others can set MANAGER, USER or NONE
   *
   * @param currentRole the current ACLRole for which we are making options
   * @return the list of possible AclRoles
   */
  private List<AclRole> getAvailableRoles(AclRole currentRole) {
    if (currentRole == AclRole.MANAGER || currentRole == AclRole.OWNER) {
      return ACL_ROLES_MANAGER;
    } else {
      return ACL_ROLES_USER; // The non-manager roles
    }
  }

}
