/*
 * Wraps a collaborative object of any caller-given type string and leaves event handling entirely
 * to f.
 */
package com.google.android.gms.drive.realtime.internal;

import com.google.android.gms.drive.realtime.CollaborativeObjectEvent;
import com.google.android.gms.drive.realtime.UnknownCollaborativeObject;

public class ak extends f implements UnknownCollaborativeObject {
    public ak(s service, String id, af context, String type) {
        super(service, id, context, type);
    }

    @Override
    public void a(CollaborativeObjectEvent event) {
        super.a(event);
    }
}
