/*
 * Models one entry of a printer's access-control list, filled from JSON through the @Key field
 * mappings and passed between components as a Parcelable. Role, type and membership are kept as
 * raw strings so any server value is stored as is; the typed getters convert them on demand and
 * fall back to UNKNOWN. The constructor, writeToParcel and readFromParcel together define the
 * field set and the parcel layout.
 */
package com.google.android.apps.cloudprint.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.base.Strings;
import com.google.api.client.util.Key;
import com.google.api.client.util.Value;

/**
 * Entity representing an entry in the Printer's Access Control List
 */
public class AclEntry implements Parcelable {

    public enum ScopeMembership {
        @Value("MANAGER")
        MANAGER,
        @Value("MEMBER")
        MEMBER,
        @Value("NONE")
        NONE,
        UNKNOWN
    }

    /**
     * Role names available.
     */
    public enum AclRole {
        MANAGER("MANAGER"),
        NONE("NONE"),
        OWNER("OWNER"),
        USER("USER"),
        UNKNOWN("UNKNOWN");

        /**
         * Always equal to the constant's own name, so getRole and name() give the same text.
         */
        private final String role;

        AclRole(String role) {
            this.role = role;
        }

        public String getRole() {
            return role;
        }
    }

    /**
     * Type names available.
     */
    public enum AclType {
        DOMAIN,
        GROUP,
        PUBLIC,
        USER,
        UNKNOWN
    }

    @Key("role")
    private String role;
    @Key("scope")
    private String scopeId = "";
    @Key("name")
    private String name = "";
    @Key("type")
    private String type;
    @Key("membership")
    private String membership;
    @Key("is_pending")
    private boolean isPending;
    @Key("key")
    private long publicKey;

    /**
     * Stores UNKNOWN names as defaults so fields absent from the JSON still hold a valid constant
     * name.
     */
    public AclEntry() {
        type = AclType.UNKNOWN.name();
        membership = ScopeMembership.UNKNOWN.name();
        role = AclRole.UNKNOWN.name();
    }

    public long getPublicKey() {
        return publicKey;
    }

    /**
     * valueOf is case-sensitive and throws for null or any unlisted text; both map to UNKNOWN,
     * e.g. a stored "manager" gives UNKNOWN.
     */
    public AclRole getRole() {
        try {
            return AclRole.valueOf(role);
        } catch (Exception e) {
            return AclRole.UNKNOWN;
        }
    }

    public String getScopeId() {
        return scopeId;
    }

    public AclType getType() {
        try {
            return AclType.valueOf(type);
        } catch (Exception e) {
            return AclType.UNKNOWN;
        }
    }

    /**
     * Null is stored as UNKNOWN, so this setter never makes the field null.
     */
    public void setRole(AclRole role) {
        this.role = (role == null ? AclRole.UNKNOWN : role).name();
    }

    public void setScopeId(String scopeId) {
        this.scopeId = Strings.nullToEmpty(scopeId);
    }

    public void setType(AclType type) {
        this.type = (type == null ? AclType.UNKNOWN : type).name();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match readFromParcel exactly, since a parcel carries no field names.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        parcel.writeString(scopeId);
        parcel.writeString(name);
        parcel.writeString(type);
        parcel.writeString(membership);
        parcel.writeString(role);
        parcel.writeValue(isPending);
        parcel.writeLong(publicKey);
    }

    private void readFromParcel(Parcel parcel) {
        scopeId = parcel.readString();
        name = parcel.readString();
        type = parcel.readString();
        membership = parcel.readString();
        role = parcel.readString();
        // Only a value identical to Boolean.TRUE counts as pending; null or any other value reads
        // as false.
        isPending = parcel.readValue(Boolean.class.getClassLoader()) == Boolean.TRUE;
        publicKey = parcel.readLong();
    }

    public AclEntry(Parcel parcel) {
        readFromParcel(parcel);
    }

    public static final Parcelable.Creator<AclEntry> CREATOR
            = new Parcelable.Creator<AclEntry>() {

        @Override
        public AclEntry createFromParcel(Parcel parcel) {
            return new AclEntry(parcel);
        }

        @Override
        public AclEntry[] newArray(int size) {
            return new AclEntry[size];
        }
    };
}
