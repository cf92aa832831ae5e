/*
 * Downloads one object over HTTP into a local file on its own thread and keeps any failure in
 * error instead of throwing it. Callers start it, may call waitForCompletion, and then inspect
 * error; interrupt cancels by closing the live connection. Signing works as for deletion, but over
 * a GET. Bytes stream into filePath plus ".temp", which replaces filePath only after the whole
 * body has been read. The listener gets onProgress after each chunk and onSuccess at the end, and
 * it gets onStart on cancellation or on a failure inside the transfer.
 */
package com.rendalin.miiread;

import android.accounts.NetworkErrorException;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.InvalidParameterException;

class OssDownloadThread extends Thread {
    final String url;
    /**
     * This is the final destination; the body is first written to this path with ".temp" appended.
     */
    final String filePath;
    final boolean signed;
    final String endpoint;
    final String bucket;
    final String accessKeyId;
    final String accessKeySecret;
    final OssUtils.OssCallback listener;
    /**
     * Volatile because interrupt reads it from another thread in order to disconnect it.
     */
    public volatile HttpURLConnection connection;
    public Exception error;

    public OssDownloadThread(String name, String url, String filePath, boolean signed, String endpoint, String bucket, String accessKeyId, String accessKeySecret, OssUtils.OssCallback listener) {
        super(name);
        this.url = url;
        this.filePath = filePath;
        this.signed = signed;
        this.endpoint = endpoint;
        this.bucket = bucket;
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.listener = listener;
    }

    /**
     * Returns only once the worker has ended. An interrupt of the waiting thread cancels the
     * worker and then waits again.
     */
    public void waitForCompletion() {
        try {
            this.join();
        } catch (InterruptedException e) {
            this.interrupt();
            e.printStackTrace();
            this.waitForCompletion();
        }
    }

    @Override
    public void interrupt() {
        // Disconnecting unblocks a read that thread interruption alone would not stop.
        super.interrupt();
        if (this.connection != null) {
            this.connection.disconnect();
        }
    }

    @Override
    public void run() {
        super.run();

        InputStream in = null;
        FileOutputStream out = null;

        try {
            if (this.url == null) {
                throw new NullPointerException("OSS downloadUrlToFile: url is null");
            }
            if (this.filePath == null) {
                throw new NullPointerException("OSS downloadUrlToFile: file name is null");
            }
            this.connection = null;

            try {
                StringBuilder urlBuilder = new StringBuilder();
                urlBuilder.append(this.signed ? this.endpoint : "").append(this.url);
                URL targetUrl = new URL(urlBuilder.toString());
                connection = (HttpURLConnection) targetUrl.openConnection();
                connection.setConnectTimeout(5 * 1000);
                connection.setReadTimeout(5 * 1000);
                connection.setRequestMethod("GET");
                // Asks for an uncompressed body so that the byte count reported by
                // getContentLength matches the bytes read.
                connection.setRequestProperty("Accept-Encoding", "identity");
                // Signed requests carry a Date header and an Authorization signature over the request description.
                if (this.signed) {

                    String authorization = "";
                    String dateTime = OssUtils.currentGmtDate();
                    String stringToSign = "";
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("");
                    // This uses the same layout as the delete signature, but the two lines between
                    // the verb and the date are both empty, matching the absence of a Content-Type
                    // header here.
                    stringBuilder.append("GET\n");
                    stringBuilder.append("\n");
                    stringBuilder.append("\n");
                    stringBuilder.append(dateTime + "\n");
                    stringBuilder.append("/");
                    stringBuilder.append(this.bucket + "/");
                    stringBuilder.append(this.url);

                    stringToSign = stringBuilder.toString();
                    try {
                        authorization = OssUtils.buildAuthorization(this.accessKeyId, this.accessKeySecret, stringToSign);
                    } catch (Exception e) {
                        // A signing failure is only logged, and the request is still sent.
                        Log.e("OSSException", "Get OSS signature failed!");
                    }
                    connection.setRequestProperty("Date", dateTime);
                    connection.setRequestProperty("Authorization", authorization);

                }

                // connect and getInputStream may throw before in is set. The catch below treats a
                // null in as a connection failure rather than a read error.
                connection.connect();
                in = connection.getInputStream();
                // Download into a temporary file and move it into place once complete.
                String tempFilePath = this.filePath + ".temp";
                out = new FileOutputStream(tempFilePath);
                // getContentLength returns -1 when the server sends no length, so listeners may
                // receive -1 as the size.
                int fileSize = connection.getContentLength();
                byte[] data = new byte[1024 * 100];
                int total = 0;
                int count = -1;
                while ((count = in.read(data, 0, data.length)) != -1) {
                    out.write(data, 0, count);
                    // total counts the bytes written so far. For example, reads of 102400 and then
                    // 30000 bytes report 102400 and then 132400 to onProgress.
                    total += count;
                    if (this.listener != null) {
                        // A false return cancels the download. The listener is told through
                        // onStart, and because in is already set, the catch below turns the thrown
                        // InterruptedException into an IOException.
                        if (!this.listener.onProgress(total, fileSize)) {
                            this.listener.onStart();
                            throw new InterruptedException("OSS downloadUrlToFile: downloading is interrupted");
                        }
                    }
                }
                out.flush();

                File tempFile = new File(tempFilePath);
                File dest = new File(this.filePath);
                // The old file is removed first because File.renameTo may not replace an existing
                // target on every platform.
                if (dest.exists()) {
                    dest.delete();
                }
                tempFile.renameTo(dest);

                if (this.listener != null) {
                    this.listener.onSuccess();
                }

            } catch (MalformedURLException e) {
                // Only a malformed address reaches this branch; it is reported as an
                // InvalidParameterException after notifying the listener.
                if (this.listener != null) {
                    this.listener.onStart();
                }
                throw new InvalidParameterException("OSS downloadUrlToFile: bad url format");
            } catch (Exception e) {
                if (this.listener != null) {
                    this.listener.onStart();
                }
                // in is still null only if the failure happened before the response stream opened,
                // for example a refused connection or a connect timeout.
                if (in == null) {
                    throw new NetworkErrorException("OSS downloadUrlToFile: can not connect to url:" + this.url);
                }
                throw new IOException("OSS downloadUrlToFile: error occured while downloading");
            } finally {
                // The streams are closed on every path. An exception thrown while closing skips
                // the inner catches and reaches the outer catch, where it becomes error.
                if (in != null) {
                    in.close();
                    in = null;
                }
                if (out != null) {
                    out.close();
                    out = null;
                }
            }

        } catch (Exception e) {
            // Every failure, including the early null checks that run before any listener call,
            // ends up here, so run itself never throws.
            this.error = e;
        }
    }
}
