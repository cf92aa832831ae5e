/*
 * Copies one stored object to a new key on a background thread by sending a PUT to the target key
 * with an x-oss-copy-source header naming the bucket and source key. When signed is true it also
 * sends Date and Authorization headers. The result reaches the caller two ways: through callback
 * (onFinish on success, onComplete when the server answers with a status outside the success
 * range) and through the error field, which run sets instead of throwing. connection is kept in a
 * field so interrupt can disconnect a blocked request, and waitFor joins until run has ended.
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

class ObjectCopyThread extends Thread {
    final String sourceKey;
    final boolean signed;
    final String objectKey;
    final String endpoint;
    final String bucket;
    final String accessKeyId;
    final String accessKeySecret;
    final OssUtils.OssCallback callback;
    /**
     * Set by run when the copy fails and left null after success; callers read it after waitFor
     * returns.
     */
    public Exception error;
    /**
     * Volatile so that interrupt, called from another thread, sees the connection that run opened.
     */
    public volatile HttpURLConnection connection;

    public ObjectCopyThread(String name, String sourceKey, boolean signed, String endpoint, String objectKey, String bucket, String accessKeyId, String accessKeySecret, OssUtils.OssCallback callback) {
        super(name);
        this.sourceKey = sourceKey;
        this.signed = signed;
        this.endpoint = endpoint;
        this.objectKey = objectKey;
        this.bucket = bucket;
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.callback = callback;
    }

    /**
     * Returns only after run has finished. If the waiting thread is interrupted, it interrupts
     * this copy thread, which disconnects its request, and then waits again.
     */
    public void waitFor() {
        try {
            join();
        } catch (InterruptedException e) {
            this.interrupt();
            e.printStackTrace();
            waitFor();
        }
    }

    @Override
    public void interrupt() {
        // Disconnecting unblocks a request stuck in socket I/O, which setting the interrupt flag
        // alone does not do.
        super.interrupt();
        if (connection != null) {
            connection.disconnect();
        }
    }

    @Override
    public void run() {
        super.run();
        try {
            // The outer handler catches this and stores it in error, and no callback is called.
            if (sourceKey == null) {
                throw new NullPointerException("OSS.copy: url is null");
            }
            try {
                URL url = new URL(((signed ? endpoint : "") + objectKey));
                connection = (HttpURLConnection)url.openConnection();
                connection.setRequestMethod("PUT");
                String stringToSign;
                // The copy-source header line sits between the date and the resource and must
                // match the header set below. For bucket "b", source "a.txt" and key "c.txt" it
                // gives "x-oss-copy-source:/b/a.txt\n/b/c.txt". Unsigned requests send the same
                // copy-source header, with no signature.
                if(this.signed)
                {
                    String date = OssUtils.currentGmtDate();
                    String requestMethod = "PUT";
                    stringToSign = "";
                    stringToSign+=requestMethod+"\n";
                    stringToSign+="\n";//content md5
                    stringToSign+="application/x-www-form-urlencoded"+"\n";//content type
                    stringToSign+=date+"\n";
                    stringToSign+="x-oss-copy-source:"+"/"+bucket+"/"+sourceKey+"\n";
                    stringToSign+= "/" + bucket + "/";
                    stringToSign+=objectKey;
                    String auth = "";
                    // If signing throws, auth stays empty and the request is still sent, with an
                    // empty Authorization header.
                    try{auth = OssUtils.buildAuthorization(accessKeyId, accessKeySecret, stringToSign);}catch (Exception ex){Log.e("OSSException", "Get OSS signature failed!");}
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    connection.setRequestProperty("Date", date);
                    connection.setRequestProperty("Authorization", auth);

                }
                connection.setRequestProperty("x-oss-copy-source", "/" + bucket +"/"+sourceKey);
                // The first getResponseCode call sends the request and waits for the status line.
                if ((connection.getResponseCode() < OssUtils.HTTP_SUCCESS_MIN || connection.getResponseCode() > OssUtils.HTTP_SUCCESS_MAX)) {
                    try {
                        // Get error stream
                        BufferedReader err = new BufferedReader(new InputStreamReader(connection.getErrorStream()));
                        StringBuffer buffer = new StringBuffer();
                        String line;
                        while ((line = err.readLine()) != null) {
                            buffer.append(line);
                        }
                        err.close();
                        String responseCode = connection.getResponseCode() + " ";
                        Log.e("OSSException", "code:" + new String(responseCode) + "error: " + buffer.toString());
                    } catch (Throwable e) {
                        // the copy is reported as failed below either way
                    } finally {
                        // Runs in finally, so the callback hears of the failure even when reading
                        // the error body throws.
                        if (callback != null) callback.onComplete();
                    }
                    // The generic handler below catches this and replaces it with the "can not
                    // connect" exception, so error never holds this message.
                    throw new NetworkErrorException("OSS.copy: copy failed");
                }
                if (callback != null)
                    callback.onFinish();
            } catch (MalformedURLException e) {
                throw new InvalidParameterException("OSS.copy: bad url format");
            } catch (Exception e) {
                throw new NetworkErrorException("OSS.copy: can not connect to url:" + sourceKey);
            }
        } catch (Exception e) {
            // Nothing is rethrown from the thread, so a failure is seen only through error or the
            // callback.
            error = e;
        }
    }
}
