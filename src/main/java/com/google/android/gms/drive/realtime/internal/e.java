/*
 * Chooses the f subclass for an object from its type string and falls back to ak for any
 * unrecognised type.
 */
package com.google.android.gms.drive.realtime.internal;

public class e {
    public static f a(String objectId, String type, s service, af context) {
        switch (type) {
            case "Map":
                return new d(service, objectId, context);
            case "List":
                return new c(service, objectId, context);
            case "EditableString":
                return new g(service, objectId, context);
            case "IndexReference":
                return new b(service, objectId, context);
            default:
                // Only ak keeps the type string it is given. For example, type "Custom" gives an
                // ak whose getType() returns "Custom".
                return new ak(service, objectId, context, type);
        }
    }
}
