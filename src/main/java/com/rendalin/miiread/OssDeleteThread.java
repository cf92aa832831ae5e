/*
 * Deletes one object over HTTP on its own thread and stores any failure in error instead of
 * throwing it. The caller constructs it, starts it, may call waitForCompletion to block until run
 * ends, and then reads error; interrupt cancels by also closing the live connection. When signed
 * is true, the endpoint is prefixed to url, and a Date header plus an Authorization value built by
 * OssUtils from the credentials are sent. The listener hears onResume on a 2xx status and onPause
 * on any other status.
 */
package com.rendalin.miiread;

import android.accounts.NetworkErrorException;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.InvalidParameterException;

class OssDeleteThread extends Thread {
    /**
     * When signed, this is a path appended to endpoint and also the tail of the signed resource;
     * when unsigned, it must be the complete address.
     */
    final String url;
    final boolean signed;
    final String endpoint;
    final String bucket;
    final String accessKeyId;
    final String accessKeySecret;
    final OssUtils.OssCallback listener;
    /**
     * Set by the worker in run and read by interrupt from another thread, so it is volatile and
     * the disconnect sees the current connection.
     */
    public volatile HttpURLConnection connection;
    /**
     * Stays null after a successful run. Read it only once the thread has ended, for example after
     * waitForCompletion; join makes the worker's write visible.
     */
    public Exception error;

    public OssDeleteThread(String name, String url, boolean signed, String endpoint, String bucket, String accessKeyId, String accessKeySecret, OssUtils.OssCallback listener) {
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
     * Blocks the caller until run returns. If the waiting thread is interrupted, it interrupts the
     * worker, which closes its connection, and then waits again, so it still returns only after
     * the worker has ended.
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
        // Thread interruption alone does not unblock socket I/O, so the connection is disconnected
        // as well; the pending call in run then fails and the thread ends.
        super.interrupt();
        if (this.connection != null) {
            this.connection.disconnect();
        }
    }

    @Override
    public void run() {
        super.run();

        try {
            if (this.url == null) {
                throw new NullPointerException("OSS.delete: url is null");
            }

            try {
                StringBuilder urlBuilder = new StringBuilder();
                // Both the signature and the request rely on endpoint ending exactly where url
                // begins, because the two are joined with no separator.
                urlBuilder.append(this.signed ? this.endpoint : "").append(this.url);
                URL targetUrl = new URL(urlBuilder.toString());
                connection = (HttpURLConnection) targetUrl.openConnection();
                connection.setConnectTimeout(5 * 1000);
                connection.setReadTimeout(5 * 1000);
                connection.setRequestMethod("DELETE");

                // Signed requests carry a Date header and an Authorization signature over the request description.
                if (this.signed) {

                    String authorization = "";
                    String stringToSign = "";
                    String dateTime = OssUtils.currentGmtDate();
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("");
                    // The signed text has these lines: the verb, an empty line, the content type,
                    // and the date, followed by the resource as /bucket/url. The same date string
                    // is reused for the Date header so the two agree.
                    stringBuilder.append("DELETE\n");
                    stringBuilder.append("\n");
                    stringBuilder.append("application/x-www-form-urlencoded\n");
                    stringBuilder.append(dateTime + "\n");
                    stringBuilder.append("/");
                    stringBuilder.append(this.bucket + "/");
                    stringBuilder.append(this.url);

                    stringToSign = stringBuilder.toString();
                    try {
                        authorization = OssUtils.buildAuthorization(this.accessKeyId, this.accessKeySecret, stringToSign);
                    } catch (Exception e) {
                        // A signing failure is only logged, and the request still goes out with
                        // the Authorization value it was initialized with.
                        Log.e("OSSException", "Get OSS signature failed!");
                    }
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    connection.setRequestProperty("Date", dateTime);
                    connection.setRequestProperty("Authorization", authorization);

                }

                // getResponseCode sends the request and waits for the reply. A failure here, such
                // as hitting the 5-second connect or read limit, lands in the general catch below.
                if (connection.getResponseCode() >= OssUtils.HTTP_SUCCESS_MIN && connection.getResponseCode() <= OssUtils.HTTP_SUCCESS_MAX) {

                    if (this.listener != null) {
                        this.listener.onResume();
                    }


                } else {

                    // A non-2xx response always fails, whether or not the error body could be read.
                    try {
                        // getErrorStream supplies the server's error body, which is only logged.
                        BufferedReader in = new BufferedReader(new InputStreamReader(
                                connection.getErrorStream()));
                        String line;
                        StringBuffer result = new StringBuffer();
                        while ((line = in.readLine()) != null) {
                            result.append(line);
                        }
                        in.close();

                        String response = connection.getResponseCode() + " ";
                        String code = new String(response);
                        Log.e("OSSException", "code:" + code + "error: " + result.toString());
                    } finally {
                        // This exception is caught by the general catch below, which rethrows it
                        // as a NetworkErrorException naming the url.
                        if (this.listener != null) {
                            this.listener.onPause();
                        }
                        throw new NetworkErrorException("OSS.delete: delete failed");
                    }

                }

            } catch (MalformedURLException e) {
                // Malformed URL text becomes an InvalidParameterException, so callers can tell it
                // apart from network failures.
                throw new InvalidParameterException("OSS.delete: bad url format");
            } catch (Exception e) {
                throw new NetworkErrorException("OSS.delete: can not connect to url:" + this.url);
            }

        } catch (Exception e) {
            // Every failure ends here, so run itself never throws.
            this.error = e;
        }
    }
}
