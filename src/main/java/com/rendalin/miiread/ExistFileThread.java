/*
 * Checks on a worker thread whether a URL answers a HEAD request with a 2xx status, and signs the
 * request with an access key pair when useHost is set. OssUtils.existFile constructs it, calls
 * start and then awaitFinish, and afterwards reads error and exists; run also reports the outcome
 * to the callback. interrupt, called from another thread, disconnects the connection that run
 * opened.
 */
package com.rendalin.miiread;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.InvalidParameterException;

class ExistFileThread extends Thread
{
    public volatile HttpURLConnection connection;
    /**
     * Written by run and read by the caller only after join, which makes these plain writes
     * visible.
     */
    public Exception error;
    public boolean exists;
    final String url;
    final boolean useHost;
    final String host;
    final String bucket;
    final String keyId;
    final String keySecret;
    final OssUtils.OssCallback callback;

    public ExistFileThread(String threadName, String url, boolean useHost, String host, String bucket, String keyId, String keySecret, OssUtils.OssCallback callback)
    {
      super(threadName);
      this.url = url;
      this.useHost = useHost;
      this.host = host;
      this.bucket = bucket;
      this.keyId = keyId;
      this.keySecret = keySecret;
      this.callback = callback;
    }

    /**
     * If the waiting thread is interrupted, this worker is interrupted, which closes its
     * connection, and the wait starts again, so this returns only after run ends.
     */
    public void awaitFinish()
    {
        try {
            join();
        } catch(InterruptedException e) {
            interrupt();
            e.printStackTrace();
            awaitFinish();
        }
    }

    @Override
    public void interrupt()
    {
        super.interrupt();
        if(connection != null) {
            connection.disconnect();
        }
    }

    @Override
    public void run()
    {
        super.run();
        try {
            // A null url is thrown outside the inner try, so it reaches error with no callback.
            if(url == null) {
                throw new NullPointerException("OSS.existFile: url is null");
            }

            try {
                URL targetUrl = new URL((useHost ? host : "") + url);
                // allow setting restricted request headers
                System.setProperty("sun.net.http.allowRestrictedHeaders", "true");
                connection = (HttpURLConnection)targetUrl.openConnection();
                // As in FileInfoThread, a dead host cannot block the waiting caller indefinitely.
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                connection.setRequestMethod("HEAD");
                if(useHost) {
                    String contentType = "";
                    String date = OssUtils.currentGmtDate();
                    String md5 = "";
                    // For bucket "b" and url "dir/a.txt" the signed text is "HEAD", two empty
                    // lines, the date line, then "/b/dir/a.txt". The same date goes into the Date
                    // header, so the two agree.
                    String canonicalizedResource = "/" + bucket + "/" + url;
                    String canonicalizedOSSHeaders = "";
                    String stringToSign = "";
                    stringToSign += "HEAD" + "\n";
                    stringToSign += md5 + "\n";
                    stringToSign += contentType + "\n";
                    stringToSign += date + "\n";
                    stringToSign += canonicalizedOSSHeaders;
                    stringToSign += canonicalizedResource;

                    // buildAuthorization returns an empty string on failure, so the request still
                    // goes out with an empty Authorization header.
                    String authorization = "";
                    try {
                        authorization = OssUtils.buildAuthorization(keyId, keySecret, stringToSign);
                    } catch (Exception e) {
                        Log.e("OSSException", "Get OSS signature failed!");
                    }
                    connection.setRequestProperty("Date", date);
                    connection.setRequestProperty("Authorization", authorization);
                }

                // Codes 200 through 299 inclusive count as existing; any other code, such as 404,
                // sets exists to false.
                if(connection.getResponseCode() >= OssUtils.HTTP_SUCCESS_MIN && connection.getResponseCode() <= OssUtils.HTTP_SUCCESS_MAX) {
                    exists = true;
                    if(callback!=null){callback.onResult(exists);}
                } else {
                    exists = false;
                    if(callback!=null){callback.onResult(exists);}
                    InputStream err = connection.getErrorStream();
                    // A reply to HEAD has no body, so there may be no error stream to log.
                    if(err == null) { return; }
                    BufferedReader reader = new BufferedReader(new InputStreamReader(err));
                    String line = null;
                    StringBuffer sb = new StringBuffer();
                    while((line = reader.readLine()) != null) {
                        sb.append(line);
                    }
                    reader.close();
                    Log.e("OSSException", "code:" + new String(connection.getResponseCode() + " ") + "error: " + sb.toString());
                    return;
                }
            } catch (MalformedURLException e) {
                if(callback!=null){callback.onFailure();}
                throw new InvalidParameterException("OSS.existFile: bad url format");
            } catch (Exception e) {
                // Timeouts and other I/O failures also call onFailure, and they are stored as a
                // generic IOException without the cause.
                if(callback!=null){callback.onFailure();}
                throw new IOException("OSS.existFile: error occurred while existFile");
            }
        } catch (Exception e) {
            this.error = e;
        }
    }
}
