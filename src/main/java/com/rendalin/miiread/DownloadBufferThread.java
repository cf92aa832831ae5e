/*
 * Fetches a whole HTTP resource into memory on a worker thread and can sign the request for an
 * object-storage bucket. The caller starts the thread, may interrupt it to abort (which also
 * disconnects), calls awaitFinish, then reads result or error. listener gets progress, success and
 * failure calls on the worker thread.
 */
package com.rendalin.miiread;

import android.accounts.NetworkErrorException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.security.InvalidParameterException;

/**
 * Runs one GET of url into memory on its own thread. result holds exactly the bytes read; failures
 * are stored in error for the caller to read after awaitFinish().
 */
class DownloadBufferThread extends Thread {
    final String url;
    final boolean signed;
    final String endpoint;
    final String bucket;
    final String accessKeyId;
    final String accessKeySecret;
    final OssUtils.OssCallback listener;
    /**
     * Volatile so that interrupt, called from another thread, sees the connection that run set.
     */
    public volatile HttpURLConnection connection;
    /**
     * result and error are not volatile; the join in awaitFinish is what makes them visible to the
     * waiting thread.
     */
    public Exception error;
    public ByteBuffer result;

    public DownloadBufferThread(String name, String url, boolean signed, String endpoint, String bucket, String accessKeyId, String accessKeySecret, OssUtils.OssCallback listener) {
        super(name);
        this.url = url;
        this.signed = signed;
        this.endpoint = endpoint;
        this.bucket = bucket;
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.listener = listener;
    }

    /**
     * If the waiting thread is interrupted, it interrupts the download instead and waits again, so
     * this returns only after run has ended; the caller's own interrupt flag is not restored.
     */
    public void awaitFinish() {
        try {
            join();
        } catch (InterruptedException e) {
            interrupt();
            e.printStackTrace();
            awaitFinish();
        }
    }

    @Override
    public void interrupt() {
        super.interrupt();
        if (connection != null) {
            connection.disconnect();
        }
    }

    @Override
    public void run() {
        InputStream in = null;
        try {
            if (url == null) {
                throw new NullPointerException("OSS downloadUrlToByteBuffer: url is null");
            }
            try {
                // When signed, url is a key appended to endpoint and signed as /bucket/url;
                // otherwise it is a complete address.
                connection = (HttpURLConnection) new URL((signed ? endpoint : "") + url).openConnection();
                // Five-second limits on connecting and on each read.
                connection.setConnectTimeout(5 * 1000);
                connection.setReadTimeout(5 * 1000);
                connection.setRequestMethod("GET");
                // Asks for an uncompressed body, so that the bytes counted match the length the
                // server reports.
                connection.setRequestProperty("Accept-Encoding", "identity");
                if (signed) {
                    // The Date header and the signed string must carry the same date value.
                    String date = OssUtils.currentGmtDate();
                    // Method, then empty Content-MD5 and Content-Type, then the date and the
                    // resource; e.g. bucket b and key a.bin give the resource /b/a.bin.
                    String stringToSign = "GET\n\n\n" + date + "\n/" + bucket + "/" + url;
                    connection.setRequestProperty("Date", date);
                    connection.setRequestProperty("Authorization", OssUtils.buildAuthorization(accessKeyId, accessKeySecret, stringToSign));
                }
                in = connection.getInputStream();
                // This is -1 when the server sends no length; the buffer then starts at 1024 bytes
                // and onProgress gets -1 as the total.
                int size = connection.getContentLength();
                ByteArrayOutputStream out = new ByteArrayOutputStream(Math.max(size, 1024));
                // Reads in 100 KiB chunks.
                byte[] data = new byte[1024 * 100];
                int count;
                while ((count = in.read(data, 0, data.length)) != -1) {
                    out.write(data, 0, count);
                    // A false return from onProgress cancels the download.
                    if (listener != null && !listener.onProgress(out.size(), size)) {
                        // The generic catch below takes this, calls onFailure and, because the
                        // stream is open, rethrows it as an IOException.
                        throw new InterruptedException("OSS downloadUrlToByteBuffer: downloading is interrupted");
                    }
                }
                // Wraps exactly the bytes read, with position 0 and the limit at the end.
                result = ByteBuffer.wrap(out.toByteArray());
                if (listener != null) {
                    listener.onSuccess();
                }
            } catch (MalformedURLException e) {
                if (listener != null) {
                    listener.onFailure();
                }
                throw new InvalidParameterException("OSS downloadUrlToByteBuffer: bad url format");
            } catch (Exception e) {
                if (listener != null) {
                    listener.onFailure();
                }
                // No input stream means the failure happened before or during connect.
                if (in == null) {
                    // HTTP error statuses also land here, because getInputStream throws for them
                    // before in is set.
                    throw new NetworkErrorException("OSS downloadUrlToByteBuffer: can not connect to url:" + url);
                }
                throw new IOException("OSS downloadUrlToByteBuffer: error occured while downloading");
            } finally {
                if (in != null) {
                    in.close();
                }
            }
        } catch (Exception e) {
            // Every failure, including a null url, is stored here instead of escaping the thread.
            error = e;
        }
    }
}
