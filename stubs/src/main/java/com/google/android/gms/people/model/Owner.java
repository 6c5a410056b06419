/*
 * Stand-in for Google Play services' Owner: an account of the device as the People API shows it.
 */
package com.google.android.gms.people.model;

public class Owner {
    private final String accountName;
    private final String displayName;

    public Owner(String accountName, String displayName) {
        this.accountName = accountName;
        this.displayName = displayName;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
