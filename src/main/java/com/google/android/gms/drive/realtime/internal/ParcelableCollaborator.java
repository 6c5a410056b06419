/*
 * Holds one collaborator's session id, user id, display name, color and photo url, along with the
 * isMe and isAnonymous flags. It is written to and read from a Parcel through
 * ParcelableCollaboratorCreator via CREATOR, and its identity rests on sessionId alone.
 */
package com.google.android.gms.drive.realtime.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

/**
 * A collaborator in the shared editing experience.
 */
public class ParcelableCollaborator implements SafeParcelable {
    public static final Parcelable.Creator<ParcelableCollaborator> CREATOR =
            new ParcelableCollaboratorCreator();
    final int versionCode;
    final boolean isMe;
    final boolean isAnonymous;
    final String sessionId;
    final String userId;
    final String displayName;
    final String color;
    final String photoUrl;

    ParcelableCollaborator(int versionCode, boolean isMe, boolean isAnonymous, String sessionId,
            String userId, String displayName, String color, String photoUrl) {
        this.versionCode = versionCode;
        this.isMe = isMe;
        this.isAnonymous = isAnonymous;
        this.sessionId = sessionId;
        this.userId = userId;
        this.displayName = displayName;
        this.color = color;
        this.photoUrl = photoUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only sessionId is compared, so two collaborators that share a session but differ in name or
     * color are equal. A null sessionId here throws NullPointerException, which can happen for an
     * instance read from a parcel that lacks entry 4.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof ParcelableCollaborator))
            return false;
        ParcelableCollaborator otherCollaborator = (ParcelableCollaborator) obj;
        return sessionId.equals(otherCollaborator.sessionId);
    }

    /**
     * Stays consistent with equals by hashing the same single field, and likewise throws on a null
     * sessionId.
     */
    @Override
    public int hashCode() {
        return sessionId.hashCode();
    }

    @Override
    public String toString() {
        return "Collaborator [isMe=" + isMe + ", isAnonymous=" + isAnonymous + ", sessionId="
                + sessionId + ", userId=" + userId + ", displayName=" + displayName + ", color="
                + color + ", photoUrl=" + photoUrl + "]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelableCollaboratorCreator.writeToParcel(this, dest, flags);
    }
}
