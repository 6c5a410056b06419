/*
 * Stand-in for MutableMessageLite of the older protobuf-lite runtime that generated
 * com.google.cloudprint.capabilities.Printer; no served protobuf release holds it. Printer only
 * declares fields of this type and never calls them, so it has no members.
 */
package com.google.protobuf;

public interface MutableMessageLite extends MessageLite {
}
