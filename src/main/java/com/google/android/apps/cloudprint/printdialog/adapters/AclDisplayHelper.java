/*
 * Maps an ACL role to its localized description text.
 */
package com.google.android.apps.cloudprint.printdialog.adapters;

import android.content.res.Resources;

import com.google.android.apps.cloudprint.R;
import com.google.android.apps.cloudprint.data.AclEntry;

/**
 * Helper class for passing around the AclRole enum & string resource IDs
 */
public class AclDisplayHelper {

  /**
   * Returns null for any role without a mapped string, including a null role, so callers must
   * handle a null result.
   */
  public static String getAclRoleString(AclEntry.AclRole aclRole, Resources resources) {
    Integer stringId = getAclRoleStringId(aclRole);
    if (stringId != null) {
      return resources.getString(stringId);
    }

    return null;
  }

  /**
   * Uses a boxed Integer so that null can mark a role with no description; MANAGER, USER and NONE
   * are the only roles mapped.
   */
  private static Integer getAclRoleStringId(AclEntry.AclRole aclRole) {
    if (aclRole == AclEntry.AclRole.MANAGER) {
      return R.string.acl_role_description_manager;
    } else if (aclRole == AclEntry.AclRole.USER) {
      return R.string.acl_role_description_user;
    } else if (aclRole == AclEntry.AclRole.NONE) {
      return R.string.acl_role_description_none;
    }

    return null;
  }
}
