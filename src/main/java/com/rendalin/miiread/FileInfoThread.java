/*
 * Fetches an object's metadata on a worker thread with a HEAD request and collects the size from
 * Content-Length, the ETag and Last-Modified into an OssUtils.FileInfo. OssUtils.getFileInfo
 * constructs it, calls start and awaitFinish, then rethrows error or returns info. The callback
 * hears onInfo(true, info) or onInfo(false, null). Signing under useHost works as in
 * ExistFileThread, and interrupt disconnects the shared connection from another thread.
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

class FileInfoThread extends Thread
{
    /**
     * Stays null unless the reply was 2xx; it is read after join, which makes it visible to the
     * caller.
     */
    public OssUtils.FileInfo info;
    public volatile HttpURLConnection connection;
    public Exception error;
    final String url;
    final boolean useHost;
    final String host;
    final String bucket;
    final String keyId;
    final String keySecret;
    final OssUtils.OssCallback callback;

    public FileInfoThread(String threadName, String url, boolean useHost, String host, String bucket, String keyId, String keySecret, OssUtils.OssCallback callback)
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
     * When the waiting thread is interrupted, this cancels the worker and waits again, so it
     * returns only after run ends.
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
            // A null url skips the inner catch, so no onInfo call is made and only error is set.
            if(url == null) {
                throw new NullPointerException("OSS.getFileInfo: url is null");
            }

            try {
                URL targetUrl = new URL((useHost ? host : "") + url);
                // allow setting restricted request headers
                System.setProperty("sun.net.http.allowRestrictedHeaders", "true");
                connection = (HttpURLConnection)targetUrl.openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                connection.setRequestMethod("HEAD");
                // Asks for no content encoding, so Content-Length gives the stored size rather
                // than the size of a compressed form.
                connection.setRequestProperty("Accept-Encoding", "identity");
                if(useHost) {
                    String contentType = "";
                    String date = OssUtils.currentGmtDate();
                    String md5 = "";
                    String canonicalizedResource = "/" + bucket + "/" + url;
                    String canonicalizedOSSHeaders = "";
                    String stringToSign = "";
                    stringToSign += "HEAD" + "\n";
                    stringToSign += md5 + "\n";
                    stringToSign += contentType + "\n";
                    stringToSign += date + "\n";
                    stringToSign += canonicalizedOSSHeaders;
                    stringToSign += canonicalizedResource;

                    String authorization = "";
                    try {
                        authorization = OssUtils.buildAuthorization(keyId, keySecret, stringToSign);
                    } catch (Exception e) {
                        Log.e("OSSException", "Get OSS signature failed!");
                    }
                    // The Date header carries exactly the string that was signed, which is why
                    // both come from the one date variable.
                    connection.setRequestProperty("Date", date);
                    connection.setRequestProperty("Authorization", authorization);
                }

                if(connection.getResponseCode() >= OssUtils.HTTP_SUCCESS_MIN && connection.getResponseCode() <= OssUtils.HTTP_SUCCESS_MAX) {
                    OssUtils.FileInfo info = new OssUtils.FileInfo();
                    // getContentLength returns an int and gives -1 when the header is missing or
                    // the length exceeds Integer.MAX_VALUE, so a 3 GB object reports size -1.
                    info.size = connection.getContentLength();
                    // Holds the full request URL, host included, so FileInfo.getFileName can take
                    // its last path segment.
                    info.url = targetUrl.toString();
                    // getHeaderField gives null for a header the reply lacks, so eTag and
                    // lastModified may be null.
                    info.eTag = connection.getHeaderField("ETag");
                    info.lastModified = connection.getHeaderField("Last-Modified");
                    this.info = info;
                    if(callback!=null){callback.onInfo(true, this.info);}
                } else {
                    try {
                        BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getErrorStream()));
                        String line = null;
                        StringBuffer sb = new StringBuffer();
                        while((line = reader.readLine()) != null) {
                            sb.append(line);
                        }
                        Log.e("OSSException", "code:" + new String(connection.getResponseCode() + " ") + "error: " + sb.toString());
                    } finally {
                        // This finally block always runs, so the exception is always thrown, even
                        // if reading the error body failed; the catch below tells the callback.
                        throw new NetworkErrorException("OSS.getFileInfo: getFileInfo failed");
                    }
                }
            } catch (MalformedURLException e) {
                // A malformed URL bypasses the sibling catch below, so unlike other failures it
                // makes no onInfo call.
                throw new InvalidParameterException("OSS.getFileInfo: bad url format");
            } catch (Exception e) {
                // Every other exception becomes this one, including the NetworkErrorException
                // thrown from the finally block above and a failed or timed-out connection. The
                // callback hears (false, null); the cause is not kept.
                if(callback!=null){callback.onInfo(false, null);}
                throw new NetworkErrorException("OSS.getFileInfo: can not connect to url:" + url);
            }
        } catch (Exception e) {
            this.error = e;
        }
    }
}
