/*
 * JSON model of an invitation's sender; name and email default to empty strings when absent.
 */
package com.google.android.apps.cloudprint.data;

import com.google.api.client.util.Key;

public class InvitationSender {

    @Key("name")
    private String name = "";
    @Key("email")
    private String email = "";

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }
}
