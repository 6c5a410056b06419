/*
 * Turns an asynchronous String reply into a blocking getResult call, in the same way as the other
 * result callbacks. It registers with the CallbackRegistry on creation, and onResult or onFailure
 * then records the outcome, notifies the registry and releases a one-shot latch.
 */
package com.google.android.gms.drive.realtime.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import java.util.concurrent.CountDownLatch;

public class StringResultCallback extends StringCallback.Stub implements StatusCallback {
    private String result;
    private Status status;
    private final CountDownLatch latch = new CountDownLatch(1);
    private final CallbackRegistry controller;

    public StringResultCallback(CallbackRegistry controller) {
        this.controller = controller;
        controller.register(this);
    }

    private void setResult(Status status, String result) {
        this.status = status;
        this.result = result;
        controller.notifyCompleted();
        latch.countDown();
    }

    @Override
    public void onResult(String result) throws RemoteException {
        setResult(Status.Hd, result);
    }

    /**
     * Waits for the latch, then fails with a RuntimeException carrying the status text if the
     * status does not report success, or with an IllegalStateException on interrupt.
     */
    public String getResult() {
        try {
            latch.await();
            if (!status.isSuccess()) {
                throw new RuntimeException(status.toString());
            }
            return result;
        } catch (InterruptedException e) {
            throw new IllegalStateException();
        }
    }

    @Override
    public void onFailure(Status status) {
        setResult(status, null);
    }
}
