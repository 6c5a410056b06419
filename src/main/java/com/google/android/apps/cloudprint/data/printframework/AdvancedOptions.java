/*
 * Holds a print job id and a duplex value as strings, bound by @Key to the JSON names print_job_id
 * and duplex; both stay null after the no-argument constructor.
 */
package com.google.android.apps.cloudprint.data.printframework;

import com.google.api.client.util.Key;

/**
 * Class represents print job advanced options.
 */
public class AdvancedOptions {

  @Key("duplex")private String duplex;
  @Key("print_job_id")private String printJobId;

  public AdvancedOptions() {}

  public AdvancedOptions(String printJobId, String duplex) {
    this.printJobId = printJobId;
    this.duplex = duplex;
  }

  public String getDuplex() {
    return duplex;
  }

  public String getPrintJobId() {
    return printJobId;
  }
}
