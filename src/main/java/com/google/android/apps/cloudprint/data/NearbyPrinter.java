/*
 * Describes a printer seen nearby, identified either by its id alone or by a name and owner pair,
 * with the time it was last seen. The four-argument constructor enforces that choice. The
 * no-argument one stamps the current time and checks nothing, leaving the fields to be filled
 * through their @Key names.
 */
package com.google.android.apps.cloudprint.data;

import com.google.api.client.util.Key;
import com.google.common.base.Preconditions;

public class NearbyPrinter {
  @Key("id")
  private String id;

  @Key("owner")
  private String owner;

  @Key("name")
  private String name;

  /* Time this printer was last seen. */
  private long lastSeen;

  /** Creates an instance which has been seen nearby just now. */
  public NearbyPrinter() {
    lastSeen = System.currentTimeMillis();
  }

  /** Creates an instance with the specified field values. */
  public NearbyPrinter(String id, String name, String owner, long lastSeen) {
    this.id = id;
    this.name = name;
    this.owner = owner;
    this.lastSeen = lastSeen;
    checkArguments();
  }

  public String getId() {
    return id;
  }

  public String getOwner() {
    return owner;
  }

  public String getName() {
    return name;
  }

  public long getLastSeen() {
    return lastSeen;
  }

  /**
   * The allowed combinations are id only, name and owner together, or all three null. For example,
   * id "a" with name "b" fails, and a name without an owner fails, each with
   * IllegalArgumentException.
   */
  private void checkArguments() {
    if (id != null) {
      Preconditions.checkArgument((name == null) && (owner == null),
          "If the ID is specified, neither the name nor the owner may be.");
    } else {
      Preconditions.checkArgument((name != null) == (owner != null),
          "If either the name or the owner is specified, the other must be as well.");

    }
  }
}
