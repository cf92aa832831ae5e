/*
 * Uploads one local file with an HTTP PUT on a background thread and reports the outcome both
 * through the optional OssCallback and through fields that another thread reads. The constructor
 * only stores its settings; start() runs run(), which streams the file and signs the request when
 * signed is set. On success run() sets result, and on failure it sets error. Another thread may
 * call interrupt() to drop the open connection. A caller joins with awaitFinish() and then reads
 * result or error; the join makes those plain fields visible.
 */
package com.rendalin.miiread;

import android.accounts.NetworkErrorException;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.InvalidParameterException;

/**
 * Runs one PUT of the file at filePath to url on its own thread. result is the object's address;
 * failures are stored in error for the caller to read after awaitFinish().
 */
class UploadThread extends Thread {
    /**
     * When signed, a key appended to endpoint and also used in the signature; otherwise the full
     * target address.
     */
    final String url;
    final String filePath;
    final boolean signed;
    final String endpoint;
    final String bucket;
    final String accessKeyId;
    final String accessKeySecret;
    final OssUtils.OssCallback listener;
    final String mimeType;
    /**
     * Volatile because interrupt() reads it from another thread while run() assigns it.
     */
    public volatile HttpURLConnection connection;
    /**
     * Null after a successful run; otherwise the exception run() ended with, wrapped as set below.
     */
    public Exception error;
    public String result;

    public UploadThread(String name, String url, String filePath, boolean signed, String endpoint, String bucket, String accessKeyId, String accessKeySecret, OssUtils.OssCallback listener, String mimeType) {
        super(name);
        this.url = url;
        this.filePath = filePath;
        this.signed = signed;
        this.endpoint = endpoint;
        this.bucket = bucket;
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.listener = listener;
        this.mimeType = mimeType;
    }

    /**
     * If the waiting thread is interrupted, this calls interrupt() on the upload thread, not the
     * waiter, which disconnects it, then waits again until run() returns.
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

    /**
     * Every failure ends in the outer catch, so run() never throws and the caller must check
     * error.
     */
    @Override
    public void run() {
        InputStream in = null;
        try {
            // These checks sit outside the inner try, so a null url or filePath is stored in error
            // without calling listener.onFailure().
            if (url == null) {
                throw new NullPointerException("OSS uploadFileToUrl: url is null");
            }
            if (filePath == null) {
                throw new NullPointerException("OSS uploadFileToUrl: file name is null");
            }
            try {
                File file = new File(filePath);
                // The same value goes into the header and the signed string, so the two always
                // agree; a null mimeType becomes the empty string in both.
                String contentType = mimeType == null ? "" : mimeType;
                // When signed, url is a key appended to endpoint and signed as /bucket/url;
                // otherwise it is a complete address.
                URL target = new URL((signed ? endpoint : "") + url);
                connection = (HttpURLConnection) target.openConnection();
                connection.setConnectTimeout(5 * 1000);
                connection.setReadTimeout(5 * 1000);
                connection.setRequestMethod("PUT");
                connection.setDoOutput(true);
                // The declared body length is the file size taken before the copy starts.
                connection.setFixedLengthStreamingMode(file.length());
                connection.setRequestProperty("Content-Type", contentType);
                if (signed) {
                    // Method, empty Content-MD5, Content-Type, date, then /bucket/key.
                    String date = OssUtils.currentGmtDate();
                    String stringToSign = "PUT\n\n" + contentType + "\n" + date + "\n/" + bucket + "/" + url;
                    connection.setRequestProperty("Date", date);
                    connection.setRequestProperty("Authorization", OssUtils.buildAuthorization(accessKeyId, accessKeySecret, stringToSign));
                }
                in = new FileInputStream(file);
                OutputStream out = connection.getOutputStream();
                byte[] data = new byte[1024 * 100];
                long total = 0;
                int count;
                // Copies up to 100 KiB per read and reports running and total byte counts, for
                // example 102400, 204800, then 256000 of 256000 for a 250 KiB file that fills each
                // read.
                while ((count = in.read(data, 0, data.length)) != -1) {
                    out.write(data, 0, count);
                    total += count;
                    // A false return from onProgress cancels the upload.
                    if (listener != null && !listener.onProgress(total, file.length())) {
                        throw new InterruptedException("OSS uploadFileToUrl: uploading is interrupted");
                    }
                }
                out.close();
                // Only codes inside the inclusive range from HTTP_SUCCESS_MIN to HTTP_SUCCESS_MAX
                // count as success.
                if (connection.getResponseCode() < OssUtils.HTTP_SUCCESS_MIN || connection.getResponseCode() > OssUtils.HTTP_SUCCESS_MAX) {
                    throw new NetworkErrorException("OSS uploadFileToUrl: upload failed, code " + connection.getResponseCode());
                }
                result = target.toString();
                if (listener != null) {
                    listener.onSuccess();
                }
            } catch (MalformedURLException e) {
                if (listener != null) {
                    listener.onFailure();
                }
                throw new InvalidParameterException("OSS uploadFileToUrl: bad url format");
            } catch (Exception e) {
                if (listener != null) {
                    listener.onFailure();
                }
                throw new NetworkErrorException("OSS uploadFileToUrl: can not upload to url:" + url, e);
            } finally {
                // An IOException from close() here skips the listener and lands directly in error.
                if (in != null) {
                    in.close();
                }
            }
        } catch (Exception e) {
            error = e;
        }
    }
}
