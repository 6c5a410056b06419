/*
 * Settings of the mDNS client: its logging switches and the timing of its discovery queries.
 * Each is read through getBinderSafe(), which gives the value set here.
 */
package com.google.android.apps.cloudprint.gms.mdns.config;

/**
 * Configuration values of the mDNS package.
 */
public final class G {

  private G() {}

  /**
   * A named setting with its value.
   */
  public static final class Flag<T> {
    private final T value;

    private Flag(T value) {
      this.value = value;
    }

    public T getBinderSafe() {
      return value;
    }
  }

  public static final Flag<Boolean> debugLoggingEnabled = new Flag<Boolean>(false);
  public static final Flag<Boolean> verboseLoggingEnabled = new Flag<Boolean>(false);
  public static final Flag<Boolean> dogfoodLoggingEnabled = new Flag<Boolean>(false);

  /**
   * Timing of MdnsClient's query bursts, in milliseconds and queries.
   */
  public static final class MdnsClient {
    private MdnsClient() {}

    public static final Flag<Integer> initialTimeBetweenBurstsMs = new Flag<Integer>(5000);
    public static final Flag<Integer> timeBetweenBurstsMs = new Flag<Integer>(60000);
    public static final Flag<Integer> queriesPerBurst = new Flag<Integer>(3);
    public static final Flag<Integer> queriesPerBurstPassiveMode = new Flag<Integer>(1);
    public static final Flag<Integer> timeBetweenQueriesInBurstMs = new Flag<Integer>(1000);
  }
}
