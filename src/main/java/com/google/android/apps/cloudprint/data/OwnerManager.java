/*
 * Tracks the active account owner and an ordered list of the other owners' account names, with the
 * most recently left owner first. setOwners must run before setActiveOwner or getRecentOwners,
 * because both search the owner buffer. Names, not Owner objects, are kept, and saveState and
 * restoreState carry them through a Bundle.
 */
package com.google.android.apps.cloudprint.data;

import android.accounts.Account;
import android.os.Bundle;

import com.google.android.apps.cloudprint.printdialog.intents.IntentParameterExtractor;
import com.google.android.gms.common.data.DataBuffer;
import com.google.android.gms.people.model.Owner;
import com.google.api.client.util.Lists;
import com.google.common.base.Preconditions;

import java.util.List;

public class OwnerManager {

  private Owner activeOwner;
  private DataBuffer<Owner> owners;
  private List<String> recentOwners;

  public Owner getActiveOwner() {
    return activeOwner;
  }

  public void setOwners(DataBuffer<Owner> owners, Account activeAccount) {
    Preconditions.checkNotNull(owners);
    // Requires a non-empty buffer that contains the active account's owner; otherwise the check
    // throws before any state changes.
    Preconditions.checkArgument(owners.getCount() != 0);
    Preconditions.checkNotNull(activeAccount);
    Preconditions.checkNotNull(getOwnerWithName(owners, activeAccount.name));

    this.owners = owners;
    setActiveOwner(getOwnerWithName(this.owners, activeAccount.name));
    updateRecentOwners();
  }

  public void setActiveOwner(Owner owner) {
    Preconditions.checkNotNull(owner);
    Preconditions.checkNotNull(getOwnerWithName(owners, owner.getAccountName()));

    // Picking the same owner again only replaces the reference. Switching moves the old active
    // name to the front and removes the new one; for example, active a with recent [b, c]
    // switching to c gives recent [a, b].
    if (activeOwner == null || activeOwner.getAccountName().equals(owner.getAccountName())) {
      activeOwner = owner;
    } else {
      recentOwners.remove(owner.getAccountName());
      recentOwners.add(0, activeOwner.getAccountName());
      activeOwner = owner;
    }
  }

  public List<Owner> getRecentOwners() {
    List<Owner> newRecentOwners = Lists.newArrayList();
    for (String ownerName : recentOwners) {
      // Names with no matching owner in the current buffer are skipped, so the result never
      // contains null.
      Owner owner = getOwnerWithName(owners, ownerName);
      if (owner != null) {
        newRecentOwners.add(owner);
      }
    }
    return newRecentOwners;
  }

  public void restoreState(Bundle savedInstanceState) {
    if (savedInstanceState != null) {
      recentOwners = IntentParameterExtractor.extractRecentOwners(savedInstanceState);
    }
  }

  public void saveState(Bundle outState) {
    if (outState != null && recentOwners != null) {
      IntentParameterExtractor.putRecentOwners(outState, Lists.newArrayList(recentOwners));
    }
  }

  private void updateRecentOwners() {
    if (recentOwners == null) {
      recentOwners = Lists.newArrayList();
    }

    // Appends each non-active owner whose name is not already listed, so names restored from a
    // Bundle keep their order and new accounts go to the end.
    for (Owner owner : owners) {
      if (!owner.getAccountName().equals(activeOwner.getAccountName()) && !recentOwners
          .contains(owner.getAccountName())) {
        recentOwners.add(owner.getAccountName());
      }
    }
  }

  private Owner getOwnerWithName(DataBuffer<Owner> owners, String ownerName) {
    for (Owner owner : owners) {
      if (owner.getAccountName().equals(ownerName)) {
        return owner;
      }
    }
    return null;
  }
}
