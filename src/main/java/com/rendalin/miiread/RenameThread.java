/*
 * Performs a rename on a worker thread by chaining OssUtils.copy and OssUtils.delete, each of
 * which blocks on a worker of its own. OssUtils.rename starts it, calls awaitFinish and rethrows
 * error.
 */
package com.rendalin.miiread;

import java.net.HttpURLConnection;

class RenameThread extends Thread
{
    public HttpURLConnection connection;
    public Exception error;
    final String url;
    final String endpoint;
    final String bucket;
    final String keyId;
    final String keySecret;
    final String targetKey;
    final boolean useHost;
    final OssUtils.OssCallback callback;

    public RenameThread(String threadName, String url, String endpoint, String bucket, String keyId, String keySecret, String targetKey, boolean useHost, OssUtils.OssCallback callback)
    {
      super(threadName);
      this.url = url;
      this.endpoint = endpoint;
      this.bucket = bucket;
      this.keyId = keyId;
      this.keySecret = keySecret;
      this.targetKey = targetKey;
      this.useHost = useHost;
      this.callback = callback;
    }

    /**
     * If the waiting thread is interrupted, this worker is interrupted and the wait resumes until
     * run ends.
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
    public void run() {
        super.run();
        try {
            if(url == null) {
                throw new NullPointerException("OSS.rename: url is null");
            }
            // rename = copy to the target key, then delete the source
            OssUtils.copy(endpoint, bucket, keyId, keySecret, url, targetKey, useHost, callback);
            // Runs only if copy returned normally, so a failed copy leaves the source. useHost is
            // passed as delete's signed flag, and the same callback hears both operations.
            OssUtils.delete(endpoint, bucket, keyId, keySecret, url, useHost, callback);
        } catch (Exception e) {
            this.error = e;
        }
    }
}
