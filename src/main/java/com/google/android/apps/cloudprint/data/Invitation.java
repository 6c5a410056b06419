/*
 * JSON model of a printer-sharing invitation: who sent it, which printer, and, under the key
 * receiver, the receiver's ACL entry.
 */
package com.google.android.apps.cloudprint.data;

import com.google.api.client.util.Key;

public class Invitation {

    @Key("sender")
    private InvitationSender sender;
    @Key("printer")
    private Printer printer;
    @Key("receiver")
    private AclEntry aclEntry;

    public AclEntry getAclEntry() {
        return aclEntry;
    }

    public Printer getPrinter() {
        return printer;
    }

    public InvitationSender getSender() {
        return sender;
    }
}
