/*
 * Acts as the system side of printing for the app's print service. The constructor binds the
 * service and registers this object as its client, so it must finish before any other call. After
 * that, a test can open discovery and queue jobs. Printers the service reports go into the
 * printers map by id. Queued jobs and their document bytes are kept in two maps keyed by job id,
 * and the service reads and updates them through the client calls. A job must be queued through
 * print before the service asks for its state, tag or data.
 */
package com.google.android.apps.cloudprint;

import android.content.Intent;
import android.content.pm.ParceledListSlice;
import android.graphics.drawable.Icon;
import android.os.ParcelFileDescriptor;
import android.print.PrintAttributes;
import android.print.PrintDocumentInfo;
import android.print.PrintJobId;
import android.print.PrintJobInfo;
import android.print.PrinterId;
import android.print.PrinterInfo;
import android.printservice.IPrintService;
import android.printservice.IPrintServiceClient;
import android.printservice.PrintService;

import com.google.android.apps.cloudprint.printdialog.services.CloudPrintService;

import org.robolectric.Robolectric;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Android's print spooler, as far as the app's print service meets it: binds the service, keeps
 * the printers its discovery reports, queues jobs with their documents and follows their states.
 */
public class PrintSpooler extends IPrintServiceClient.Stub {
    /**
     * Keeps the order in which printers were first reported, so printerNames follows it. A printer
     * reported again keeps its place, but its entry is replaced.
     */
    public final Map<PrinterId, PrinterInfo> printers = new LinkedHashMap<>();
    /**
     * Shares its keys with documents: print fills both, and nothing here removes entries.
     */
    private final Map<PrintJobId, PrintJobInfo> jobs = new HashMap<>();
    private final Map<PrintJobId, byte[]> documents = new HashMap<>();
    public final IPrintService service;

    public PrintSpooler() throws Exception {
        // Robolectric creates the service and runs its onCreate, so onBind can hand back a live
        // binder.
        CloudPrintService printService = Robolectric.setupService(CloudPrintService.class);
        service = IPrintService.Stub.asInterface(
                printService.onBind(new Intent(PrintService.SERVICE_INTERFACE)));
        // Setting the client before any discovery or job call is what lets the service's printer
        // and job callbacks reach the maps here.
        service.setClient(this);
    }

    /** Opens the print dialog: a discovery session that starts finding printers. */
    public void startDiscovery() throws Exception {
        // The session has to exist before discovery starts in it. The empty list names no printers
        // to look at first.
        service.createPrinterDiscoverySession();
        service.startPrinterDiscovery(new ArrayList<>());
    }

    /** The printer the dialog shows under this name. */
    public PrinterInfo printer(String name) {
        // Scans in reported order, so the first printer with a matching name wins when names
        // repeat. Returns null if none matches.
        for (PrinterInfo printer : printers.values()) {
            if (printer.getName().equals(name)) {
                return printer;
            }
        }
        return null;
    }

    public List<String> printerNames() {
        List<String> names = new ArrayList<>();
        for (PrinterInfo printer : printers.values()) {
            names.add(printer.getName());
        }
        return names;
    }

    /** Queues a job for the printer, as the user's Print in the dialog does. */
    public PrintJobInfo print(PrinterId printer, String label, byte[] pdf, int copies,
            PrintAttributes attributes) throws Exception {
        // Fills in the fields the service reads from a queued job. The document info takes the job
        // label as its name.
        PrintJobInfo job = new PrintJobInfo();
        job.setId(new PrintJobId());
        job.setLabel(label);
        job.setPrinterId(printer);
        job.setCopies(copies);
        job.setAttributes(attributes);
        job.setDocumentInfo(new PrintDocumentInfo.Builder(label).build());
        job.setState(PrintJobInfo.STATE_QUEUED);
        // Both maps are filled before the service hears of the job, so its calls back during
        // onPrintJobQueued find the job and its data.
        jobs.put(job.getId(), job);
        documents.put(job.getId(), pdf);
        service.onPrintJobQueued(job);
        return job;
    }

    @Override
    public List<PrintJobInfo> getPrintJobInfos() {
        // Returns a copy, so callers can change the list without touching the map. The order is
        // whatever the HashMap gives.
        return new ArrayList<>(jobs.values());
    }

    @Override
    public PrintJobInfo getPrintJobInfo(PrintJobId id) {
        return jobs.get(id);
    }

    @Override
    public boolean setPrintJobState(PrintJobId id, int state, String error) {
        // Only the state is kept, and the error text is dropped. An unknown id throws
        // NullPointerException.
        jobs.get(id).setState(state);
        return true;
    }

    @Override
    public boolean setPrintJobTag(PrintJobId id, String tag) {
        jobs.get(id).setTag(tag);
        return true;
    }

    @Override
    public void writePrintJobData(ParcelFileDescriptor fd, PrintJobId id) {
        // Writes the whole document in one go. An IOException is rethrown unchecked because the
        // method may not throw it, so a failed write fails the test.
        try (FileOutputStream out = new FileOutputStream(fd.getFileDescriptor())) {
            out.write(documents.get(id));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Progress and status reports are accepted but not kept, since nothing here reads them.
     */
    @Override
    public void setProgress(PrintJobId id, float progress) {
    }

    @Override
    public void setStatus(PrintJobId id, CharSequence status) {
    }

    @Override
    public void setStatusRes(PrintJobId id, int status, CharSequence packageName) {
    }

    @Override
    public void onPrintersAdded(ParceledListSlice printers) {
        // The slice carries an untyped list, so each element is cast to PrinterInfo.
        for (Object printer : printers.getList()) {
            this.printers.put(((PrinterInfo) printer).getId(), (PrinterInfo) printer);
        }
    }

    @Override
    public void onPrintersRemoved(ParceledListSlice printerIds) {
        for (Object id : printerIds.getList()) {
            // Ids that were never added are ignored by remove.
            printers.remove(id);
        }
    }

    /**
     * Custom icons are not shown anywhere, so they are dropped.
     */
    @Override
    public void onCustomPrinterIconLoaded(PrinterId printerId, Icon icon) {
    }
}
