/*
 * Turns an asynchronous int reply into a blocking call. The constructor registers the callback
 * with the CallbackRegistry; onResult or onFailure then stores the outcome, notifies the registry
 * and opens a one-shot latch, and await blocks until that happens.
 */
package com.google.android.gms.drive.realtime.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

import java.util.concurrent.CountDownLatch;

public class IntResultCallback extends IntCallback.Stub implements StatusCallback {
    private Status status;
    private int result;
    private final CountDownLatch latch = new CountDownLatch(1);
    private final CallbackRegistry controller;

    public IntResultCallback(CallbackRegistry controller) {
        this.controller = controller;
        controller.register(this);
    }

    private void setResult(Status status, int result) {
        this.status = status;
        this.result = result;
        controller.notifyCompleted();
        latch.countDown();
    }

    /**
     * Throws a RuntimeException carrying the status text when the stored status does not report
     * success, and throws an IllegalStateException if the waiting thread is interrupted.
     */
    public int await() {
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
    public void onResult(int result) throws RemoteException {
        setResult(Status.Hd, result);
    }

    @Override
    public void onFailure(Status status) {
        setResult(status, 0);
    }
}
