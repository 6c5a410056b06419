/*
 * Keeps the system PrinterId and optional printer details for each cloud printer id in one map, so
 * code holding a cloud id can reach either. put replaces the whole pair for an existing id and
 * returns the old pair, or null if there was none. The lookups return null for an unknown id
 * instead of failing.
 */
package com.google.android.apps.cloudprint.data.printframework;

import android.print.PrinterId;

import com.google.android.apps.cloudprint.data.Printer;
import com.google.common.collect.Maps;

import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

public class PrinterInformationMap {
    /**
     * Backed by a HashMap, so key order is unspecified and this class adds no synchronization.
     */
    private Map<String, PrinterInformation> printerInformationMap = Maps.newHashMap();

    public void clear() {
        printerInformationMap.clear();
    }

    public boolean containsKey(String cloudPrinterId) {
        return printerInformationMap.containsKey(cloudPrinterId);
    }

    public Set<String> keySet() {
        // Returns the map's live key view, so removing a key through it also removes that entry
        // here.
        return printerInformationMap.keySet();
    }

    public PrinterInformation put(String cloudPrinterId, PrinterId systemPrinterId, @Nullable Printer printerDetails) {
        return printerInformationMap.put(cloudPrinterId, new PrinterInformation(systemPrinterId, printerDetails));
    }

    public void remove(String cloudPrinterId) {
        printerInformationMap.remove(cloudPrinterId);
    }

    public int size() {
        return printerInformationMap.size();
    }

    @Nullable
    public PrinterId getSystemPrinterId(String cloudPrinterId) {
        // containsKey is checked first so that an unknown id yields null instead of a
        // NullPointerException.
        return printerInformationMap.containsKey(cloudPrinterId)
                ? printerInformationMap.get(cloudPrinterId).getSystemPrinterId()
                : null;
    }

    @Nullable
    public Printer getPrinterDetails(String cloudPrinterId) {
        // Null can mean an unknown id or a known id stored without details; containsKey tells the
        // two apart.
        return printerInformationMap.containsKey(cloudPrinterId)
                ? printerInformationMap.get(cloudPrinterId).getPrinterDetails()
                : null;
    }

    /**
     * Immutable pair holding the system id and the optional details for one cloud printer.
     */
    public static class PrinterInformation {
        private final PrinterId systemPrinterId;

        private final Printer printerDetails;

        public PrinterInformation(PrinterId systemPrinterId, @Nullable Printer printerDetails) {
            this.systemPrinterId = systemPrinterId;
            this.printerDetails = printerDetails;
        }

        public PrinterId getSystemPrinterId() {
            return systemPrinterId;
        }

        @Nullable
        public Printer getPrinterDetails() {
            return printerDetails;
        }
    }
}
