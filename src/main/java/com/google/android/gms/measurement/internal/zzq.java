/*
 * Runs HTTP requests for a package and reports the outcome through a zza callback. Each public zza
 * method queues a zzc runnable with zzDN().zzh. zzc opens the connection with zzc(URL), adds the
 * headers, sends any body with a gzip Content-Encoding and reads the reply. Both the success path
 * and the caught failures inside the request wrap the outcome in a zzb and hand it to zzDN().zzg.
 * The zzb's run then passes the package name, status, error and body to the callback.
 */
package com.google.android.gms.measurement.internal;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

public class zzq extends zzz {

    /**
     * Immutable result carrier, so the outcome can be delivered to the callback as a separate
     * Runnable.
     */
    private static class zzb implements Runnable {
        private final zza zzbsi;
        private final Throwable zzbsj;
        private final byte[] zzbsk;
        private final int zzBB;
        private final String mPackageName;

        private zzb(String packageName, zza callback, int responseCode, Throwable exception, byte[] body) {
            com.google.android.gms.common.internal.zzx.zzD(callback);
            this.zzbsi = callback;
            this.zzBB = responseCode;
            this.zzbsj = exception;
            this.zzbsk = body;
            this.mPackageName = packageName;
        }

        @Override
        public void run() {
            zzbsi.zza(mPackageName, this.zzBB, this.zzbsj, this.zzbsk);
        }
    }

    private class zzc implements Runnable {
        private final URL zzzP;
        private final byte[] zzbsl;
        private final zza zzbsm;
        private final String mPackageName;
        private final Map<String, String> zzbsn;

        public zzc(String packageName, URL url, byte[] body, Map<String, String> headers, zza callback) {
            com.google.android.gms.common.internal.zzx.zzcL(packageName);
            com.google.android.gms.common.internal.zzx.zzD(url);
            com.google.android.gms.common.internal.zzx.zzD(callback);
            this.zzzP = url;
            this.zzbsl = body;
            this.zzbsm = callback;
            this.mPackageName = packageName;
            this.zzbsn = headers;
        }

        @Override
        public void run() {
            // Stays 0 when the failure happens before getResponseCode, for example when the
            // connection cannot be opened.
            int responseCode = 0;
            HttpURLConnection connection = null;
            zzDD();
            IOException exception;
            byte[] response = null;
            OutputStream out = null;
            try {
                // Goes through the outer, overridable zzc(URL), so the timeouts and redirect
                // settings apply to every request.
                connection = zzq.this.zzc(this.zzzP);
                if (this.zzbsn != null) {
                    for (Map.Entry<String, String> entry : this.zzbsn.entrySet()) {
                        connection.addRequestProperty(entry.getKey(), entry.getValue());
                    }
                }
                // With a null body, doOutput stays false and HttpURLConnection sends a GET; with a
                // body it becomes a POST.
                if (this.zzbsl != null) {
                    byte[] payload = zzDK().zzg(this.zzbsl);
                    zzCs().zzEk().zzm("Uploading data. size", Integer.valueOf(payload.length));
                    connection.setDoOutput(true);
                    connection.addRequestProperty("Content-Encoding", "gzip");
                    // Declares the length of the transformed payload, not the original body: if
                    // zzg returns 300 bytes, 300 is declared however long zzbsl was.
                    connection.setFixedLengthStreamingMode(payload.length);
                    connection.connect();
                    out = connection.getOutputStream();
                    out.write(payload);
                    out.close();
                    // Already closed, so the failure paths must not close it again
                    out = null;
                }
                // For an error status such as 404, the code is stored here, and then
                // getInputStream in zzd throws, so the callback receives 404 together with the
                // exception and no body.
                responseCode = connection.getResponseCode();
                response = zzd(connection);
            } catch (IOException e) {
                exception = e;
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException ioException) {
                        zzCs().zzEe().zzm("Error closing HTTP compressed POST connection output stream", ioException);
                    }
                }
                if (connection != null) {
                    connection.disconnect();
                }
                zzDN().zzg(new zzb(this.mPackageName, this.zzbsm, responseCode, exception, null));
                return;
            } catch (Throwable t) {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e2) {
                        zzCs().zzEe().zzm("Error closing HTTP compressed POST connection output stream", e2);
                    }
                }
                if (connection != null) {
                    connection.disconnect();
                }
                zzDN().zzg(new zzb(this.mPackageName, this.zzbsm, responseCode, null, null));
                throw t;
            }
            if (connection != null) {
                connection.disconnect();
            }
            zzDN().zzg(new zzb(this.mPackageName, this.zzbsm, responseCode, null, response));
        }
    }

    /**
     * On success error is null and response is non-null, though possibly empty; on IOException
     * response is null; on other throwables both are null.
     */
    interface zza {
        void zza(String packageName, int responseCode, Throwable error, byte[] response);
    }

    public zzq(zzw measurementContext) {
        super(measurementContext);
    }

    /**
     * Drains the stream in 1024-byte chunks until read returns -1, and closes the stream in
     * finally even when reading fails.
     */
    private byte[] zzd(HttpURLConnection connection) throws IOException {
        InputStream inputStream = null;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            inputStream = connection.getInputStream();
            byte[] buffer = new byte[1024];
            while (true) {
                int count = inputStream.read(buffer);
                // read returns 0 only for a zero-length buffer, so with 1024 bytes this ends only
                // at end of stream.
                if (count <= 0) {
                    byte[] byteArray = out.toByteArray();
                    return byteArray;
                }
                out.write(buffer, 0, count);
            }
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
        }
    }

    /**
     * Returns true only when an active network exists and reports itself connected.
     */
    public boolean isNetworkConnected() {
        zzjc();
        NetworkInfo networkInfo = null;
        try {
            // "connectivity" is the value of Context.CONNECTIVITY_SERVICE.
            networkInfo = ((ConnectivityManager) getContext().getSystemService(
                    "connectivity")).getActiveNetworkInfo();
        } catch (SecurityException e) {
            // Without network state permission the network is treated as unavailable
        }
        if (networkInfo == null || !networkInfo.isConnected()) {
            return false;
        }
        return true;
    }

    @Override
    protected void onInitialize() {
    }

    /**
     * Request variant with no body; zzc sees null and sends no output.
     */
    public void zza(String packageName, URL url, Map<String, String> headers, zza callback) {
        checkOnWorkerThread();
        zzjc();
        com.google.android.gms.common.internal.zzx.zzD(url);
        com.google.android.gms.common.internal.zzx.zzD(callback);
        zzDN().zzh(new zzc(packageName, url, null, headers, callback));
    }

    public void zza(String packageName, URL url, byte[] body, Map<String, String> headers, zza callback) {
        checkOnWorkerThread();
        zzjc();
        com.google.android.gms.common.internal.zzx.zzD(url);
        // Unlike the bodyless variant, a body is required here.
        com.google.android.gms.common.internal.zzx.zzD(body);
        com.google.android.gms.common.internal.zzx.zzD(callback);
        zzDN().zzh(new zzc(packageName, url, body, headers, callback));
    }

    /**
     * Redirects are not followed, so a 3xx code reaches the callback as is. A non-HTTP URL such as
     * file: throws, and run reports it as a failed request.
     */
    protected HttpURLConnection zzc(URL url) throws IOException {
        URLConnection urlConnection = url.openConnection();
        if (urlConnection instanceof HttpURLConnection) {
            HttpURLConnection httpURLConnection = (HttpURLConnection) urlConnection;
            httpURLConnection.setDefaultUseCaches(false);
            // Timeout values come from zzDP() and are cast to int.
            httpURLConnection.setConnectTimeout((int) zzDP().zzDo());
            httpURLConnection.setReadTimeout((int) zzDP().zzDp());
            httpURLConnection.setInstanceFollowRedirects(false);
            httpURLConnection.setDoInput(true);
            return httpURLConnection;
        }
        throw new IOException("Failed to obtain HTTP connection");
    }
}
