/*
 * Implements the UdcApi operation families, each an abstract UdcOperation that owns one callback
 * object and leaves the request to a concrete subclass's runOnService. When an operation runs,
 * UdcOperation.a takes the Context and service from the UdcClient and calls runOnService, which
 * sends a serialized request together with that operation's callback. The service answers on the
 * callback, which parses the bytes (except for consent status) and passes a typed result to b. A
 * non-success Status or a parse error both become results with a null payload through
 * createResult.
 */
package com.google.android.gms.internal;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.udc.SettingState;
import com.google.android.gms.udc.Udc;
import com.google.android.gms.udc.UdcApi;

import java.util.List;

public class UdcApiImpl implements UdcApi {
    /**
     * Base for all five operation callbacks: every method throws UnsupportedOperationException.
     * Each subclass overrides only the one method it expects, so a reply arriving on another
     * method fails instead of being silently ignored.
     */
    protected static abstract class DefaultUdcCallbacks extends UdcCallbacks.UdcCallbacksStub {
        public void onConsentConfigFetched(Status status, byte[] data) {
            throw new UnsupportedOperationException("Unsupported onConsentConfigFetched callback");
        }

        public void onConsentStatusReceived(Status status, List<SettingState> settings) {
            throw new UnsupportedOperationException("Unsupported onConsentStatusReceived callback");
        }

        public void onConsentWritten(Status status, byte[] data) {
            throw new UnsupportedOperationException("Unsupported onConsentWritten callback");
        }

        public void onOverviewConfigFetched(Status status, byte[] data) {
            throw new UnsupportedOperationException("Unsupported onOverviewConfigFetched callback");
        }

        public void onSettingsFetched(Status status, byte[] data) {
            throw new UnsupportedOperationException("Unsupported onSettingsFetched callback");
        }
    }

    static abstract class ConsentWriteOperation extends UdcOperation {
        /**
         * Created in the constructor and handed to the service by subclasses such as
         * ConsentWriteContainerOperation; as an inner class, each callback is bound to its own
         * operation instance.
         */
        protected ConsentWriteCallback consentWriteCallback;

        private final class ConsentWriteCallback extends DefaultUdcCallbacks {

            public void onConsentWritten(Status status, byte[] data) {
                // A success Status has its bytes merged into a new qn and delivered as a
                // ConsentConfigResult. If rl.mergeFrom throws rk, the incoming status is replaced
                // by a null-payload result built from Status.Hf. A non-success status is delivered
                // as is with a null payload, and data is not parsed.
                if (status.isSuccess()) {
                    qn consentConfig = new qn();
                    try {
                        rl.mergeFrom(consentConfig, data);
                        ConsentWriteOperation.this.b(new ConsentConfigResult(status, consentConfig));
                    } catch (rk e) {
                        ConsentWriteOperation.this.b(ConsentWriteOperation.this.createResult(Status.Hf));
                    }
                } else {
                    ConsentWriteOperation.this.b(ConsentWriteOperation.this.createResult(status));
                }
            }
        }

        protected ConsentWriteOperation() {
            this.consentWriteCallback = new ConsentWriteCallback();
        }

        @Override
        protected Result c(Status x0) {
            return createResult(x0);
        }

        protected UdcApi.a<qn> createResult(Status status) {
            return new ConsentConfigResult(status, null);
        }
    }

    static abstract class ConsentConfigOperation extends UdcOperation {
        protected ConsentConfigCallback consentConfigCallback;

        final protected class ConsentConfigCallback extends DefaultUdcCallbacks {
            public void onConsentConfigFetched(Status status, byte[] data) {
                // Same flow as ConsentWriteOperation, but the bytes go into a px and arrive as an
                // OverviewConfigResult; failures yield an OverviewConfigResult with a null px.
                if (status.isSuccess()) {
                    px overviewConfig = new px();
                    try {
                        rl.mergeFrom(overviewConfig, data);
                        ConsentConfigOperation.this.b(new OverviewConfigResult(status, overviewConfig));
                    } catch (rk e) {
                        ConsentConfigOperation.this.b(ConsentConfigOperation.this.createResult(Status.Hf));
                    }
                } else {
                    ConsentConfigOperation.this.b(ConsentConfigOperation.this.createResult(status));
                }
            }
        }

        protected ConsentConfigOperation() {
            this.consentConfigCallback = new ConsentConfigCallback();
        }

        @Override
        protected Result c(Status x0) {
            return createResult(x0);
        }

        protected UdcApi.a<px> createResult(Status status) {
            return new OverviewConfigResult(status, null);
        }
    }

    static abstract class OverviewConfigOperation extends UdcOperation {
        protected OverviewConfigCallback overviewConfigCallback;

        final protected class OverviewConfigCallback extends DefaultUdcCallbacks {
            public void onOverviewConfigFetched(Status status, byte[] data) {
                // Same flow, with a pz delivered as a ConsentWriteResult, or a null pz on failure.
                if (status.isSuccess()) {
                    pz consentWrite = new pz();
                    try {
                        rl.mergeFrom(consentWrite, data);
                        OverviewConfigOperation.this.b(new ConsentWriteResult(status, consentWrite));
                    } catch (rk e) {
                        OverviewConfigOperation.this.b(OverviewConfigOperation.this.createResult(Status.Hf));
                    }
                } else {
                    OverviewConfigOperation.this.b(OverviewConfigOperation.this.createResult(status));
                }
            }
        }

        protected OverviewConfigOperation() {
            this.overviewConfigCallback = new OverviewConfigCallback();
        }

        @Override
        protected Result c(Status x0) {
            return createResult(x0);
        }

        protected UdcApi.a<pz> createResult(Status status) {
            return new ConsentWriteResult(status, null);
        }
    }

    static abstract class SettingsOperation extends UdcOperation {
        protected SettingsCallback settingsCallback;

        final protected class SettingsCallback extends DefaultUdcCallbacks {
            public void onSettingsFetched(Status status, byte[] data) {
                // Same flow, with a qb delivered as a SettingsResult, or a null qb on failure.
                if (status.isSuccess()) {
                    qb settings = new qb();
                    try {
                        rl.mergeFrom(settings, data);
                        SettingsOperation.this.b(new SettingsResult(status, settings));
                    } catch (rk e) {
                        SettingsOperation.this.b(SettingsOperation.this.createResult(Status.Hf));
                    }
                } else {
                    SettingsOperation.this.b(SettingsOperation.this.createResult(status));
                }
            }
        }

        protected SettingsOperation() {
            this.settingsCallback = new SettingsCallback();
        }

        @Override
        protected Result c(Status x0) {
            return createResult(x0);
        }

        protected UdcApi.a<qb> createResult(Status status) {
            return new SettingsResult(status, null);
        }
    }

    static abstract class ConsentStatusOperation extends UdcOperation {
        protected ConsentStatusCallback consentStatusCallback;

        final protected class ConsentStatusCallback extends DefaultUdcCallbacks {
            /**
             * The list arrives already unparceled as SettingState objects, so there is no parse
             * step. Status and list go into a ConsentStatusResult whether or not the status is a
             * success.
             */
            public void onConsentStatusReceived(Status status, List<SettingState> settings) {
                ConsentStatusOperation.this.b(new ConsentStatusResult(status, settings));
            }
        }

        protected ConsentStatusOperation() {
            this.consentStatusCallback = new ConsentStatusCallback();
        }

        @Override
        protected Result c(Status x0) {
            return createConsentStatusResult(x0);
        }

        /**
         * Unlike ConsentStatusResult, the anonymous result built here keeps only the Status and
         * has no settings list.
         */
        protected UdcApi.UdcConsentStatusResult createConsentStatusResult(final Status status) {
            return new UdcApi.UdcConsentStatusResult() {
                public Status getStatus() {
                    return status;
                }
            };
        }
    }

    private static abstract class UdcOperation<R extends Result> extends com.google.android.gms.common.api.a.b<R, UdcClient> {
        protected UdcOperation() {
            super(Udc.CLIENT_KEY);
        }

        @Override
        protected final void a(UdcClient client) throws RemoteException {
            runOnService(client.getContext(), (UdcService) client.fq());
        }

        /**
         * Each implementation shown serializes its request and calls one UdcService method,
         * handing over this operation's callback so that the reply reaches it.
         */
        protected abstract void runOnService(Context context, UdcService udcService) throws RemoteException;
    }
}
