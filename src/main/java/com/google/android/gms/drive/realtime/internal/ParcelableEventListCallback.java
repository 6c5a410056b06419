/*
 * Turns an asynchronous event-list reply into a blocking call. Creating the callback registers it
 * with the CallbackRegistry; onResult or onFailure then stores the status and list, notifies the
 * registry and releases a one-shot latch, and getEventList waits for that release.
 */
package com.google.android.gms.drive.realtime.internal;

import android.os.RemoteException;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.drive.realtime.internal.event.ParcelableEventList;

import java.util.concurrent.CountDownLatch;

public class ParcelableEventListCallback extends EventCallback.Stub implements StatusCallback {
    private ParcelableEventList eventList;
    private Status status;
    private final CountDownLatch latch = new CountDownLatch(1);
    private final CallbackRegistry controller;

    public ParcelableEventListCallback(CallbackRegistry controller) {
        this.controller = controller;
        controller.register(this);
    }

    private void setResult(Status status, ParcelableEventList eventList) {
        this.status = status;
        this.eventList = eventList;
        this.controller.notifyCompleted();
        latch.countDown();
    }

    @Override
    public void onResult(ParcelableEventList list) throws RemoteException {
        setResult(Status.Hd, list);
    }

    /**
     * Blocks until a reply arrives; a status that does not report success becomes a
     * RuntimeException with the status text, and an interrupt becomes an IllegalStateException.
     */
    public ParcelableEventList getEventList() {
        try {
            latch.await();
            if (!status.isSuccess()) {
                throw new RuntimeException(status.toString());
            }
            return eventList;
        } catch (InterruptedException e) {
            throw new IllegalStateException();
        }
    }

    /**
     * Stores a null list, which a caller receives only if the given status reports success.
     */
    @Override
    public void onFailure(Status status) {
        setResult(status, null);
    }
}
