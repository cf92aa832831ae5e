/*
 * Blocking front end for object storage calls. The operations build a worker thread from their
 * arguments, start it and call the thread's wait method; then they rethrow any error the thread
 * stored and, where there is one, return its result. downloadAndParse goes through
 * downloadToBuffer. Callbacks made from a worker's run method execute on that worker thread while
 * the caller stays blocked. currentGmtDate and buildAuthorization supply the Date and
 * Authorization headers the workers send, and FileInfo carries metadata back from getFileInfo and
 * is the element type of the list passed to listObjects.
 */
package com.rendalin.miiread;

import android.accounts.NetworkErrorException;
import android.util.Base64;
import android.util.Log;

import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class OssUtils {
    private static final int TIMEOUT_MS = 5000;
    /**
     * Inclusive bounds of the status codes the workers treat as success: 200 through 299.
     */
    public static final int HTTP_SUCCESS_MIN = 200;
    public static final int HTTP_SUCCESS_MAX = 299;

    /**
     * Returns the worker's result string; an error stored by the worker is rethrown here on the
     * calling thread.
     */
    public static String upload(String endpoint, String bucket, String accessKeyId, String accessKeySecret, String url, boolean signed, String filePath, OssCallback callback, String mimeType) throws Exception {
        UploadThread thread = new UploadThread("uploadFileToUrl", url, filePath, signed, endpoint, bucket, accessKeyId, accessKeySecret, callback, mimeType);
        thread.start();
        thread.awaitFinish();

        if(thread.error != null) {
            throw thread.error;
        }

        return thread.result;
    }

    /**
     * The returned buffer is the worker's result, reached only when the worker stored no error.
     */
    public static ByteBuffer downloadToBuffer(String endpoint, String bucket, String accessKeyId, String accessKeySecret, String url, boolean signed, OssCallback callback) throws Exception {
        DownloadBufferThread thread = new DownloadBufferThread("downloadUrlToByteBuffer", url, signed, endpoint, bucket, accessKeyId, accessKeySecret, callback);
        thread.start();
        thread.awaitFinish();

        if(thread.error != null) {
            throw thread.error;
        }

        return thread.result;
    }

    /**
     * Wraps the whole backing array of the downloaded buffer, ignoring its position and limit, so
     * that buffer must be array-backed.
     */
    public static BinaryBuffer downloadAndParse(String endpoint, String bucket, String accessKeyId, String accessKeySecret, String url, boolean signed, OssCallback callback) throws Exception {
        ByteBuffer buffer = downloadToBuffer(endpoint, bucket, accessKeyId, accessKeySecret, url, signed, callback);

        return BinaryBuffer.wrap(buffer.array());
    }

    /**
     * endpoint becomes the worker's host, which is prefixed to url only when useHost is set;
     * returns true for a 2xx reply.
     */
    public static boolean existFile(String endpoint, String bucket, String accessKeyId, String accessKeySecret, String url, boolean useHost, OssCallback callback) throws Exception {
        ExistFileThread thread = new ExistFileThread("existFile", url, useHost, endpoint, bucket, accessKeyId, accessKeySecret, callback);
        thread.start();
        thread.awaitFinish();

        if(thread.error != null) {
            // Rethrows the worker's own exception on the caller's thread, for example the
            // InvalidParameterException from a malformed URL.
            throw thread.error;
        }

        return thread.exists;
    }

    /**
     * A non-2xx reply makes the worker store an error that is thrown here, so a normal return
     * carries the metadata.
     */
    public static FileInfo getFileInfo(String endpoint, String bucket, String accessKeyId, String accessKeySecret, String url, boolean useHost, OssCallback callback) throws Exception {
        FileInfoThread thread = new FileInfoThread("getFileInfo", url, useHost, endpoint, bucket, accessKeyId, accessKeySecret, callback);
        thread.start();
        thread.awaitFinish();

        if(thread.error != null) {
            throw thread.error;
        }

        return thread.info;
    }

    /**
     * Returns nothing; success shows only as a return without exception or through the callback.
     */
    public static void downloadToFile(String endpoint, String bucket, String accessKeyId, String accessKeySecret, String url, boolean signed, String dest, OssCallback callback) throws Exception {
        OssDownloadThread thread = new OssDownloadThread("downloadUrlToFile", url, dest, signed, endpoint, bucket, accessKeyId, accessKeySecret, callback);
        thread.start();
        thread.waitForCompletion();

        if(thread.error != null) {
            throw thread.error;
        }
    }

    /**
     * Runs on its own worker, which in turn calls copy and then delete, so a failed copy leaves
     * the source in place.
     */
    public static void rename(String endpoint, String bucket, String accessKeyId, String accessKeySecret, String url, String targetKey, boolean useHost, OssCallback callback) throws Exception {
        RenameThread thread = new RenameThread("rename", url, endpoint, bucket, accessKeyId, accessKeySecret, targetKey, useHost, callback);
        thread.start();
        thread.awaitFinish();

        if(thread.error != null) {
            throw thread.error;
        }
    }

    /**
     * RenameThread passes its useHost flag here as signed.
     */
    public static void delete(String endpoint, String bucket, String accessKeyId, String accessKeySecret, String url, boolean signed, OssCallback callback) throws Exception {
        OssDeleteThread thread = new OssDeleteThread("delete", url, signed, endpoint, bucket, accessKeyId, accessKeySecret, callback);
        thread.start();
        thread.waitForCompletion();

        if(thread.error != null) {
            throw thread.error;
        }
    }

    public static void listObjects(List<FileInfo> list, String endpoint, String bucket, String accessKeyId, String accessKeySecret, String prefix, String marker, boolean signed, OssCallback callback) throws Exception {
        ObjectListThread thread = new ObjectListThread("listObject", list, marker, prefix, endpoint, signed, bucket, accessKeyId, accessKeySecret, callback);
        thread.start();
        thread.waitFor();

        if(thread.error != null) {
            throw thread.error;
        }
    }

    public static void copy(String endpoint, String bucket, String accessKeyId, String accessKeySecret, String sourceKey, String targetKey, boolean useHost, OssCallback callback) throws Exception {
        ObjectCopyThread thread = new ObjectCopyThread("copy", sourceKey, useHost, endpoint, targetKey, bucket, accessKeyId, accessKeySecret, callback);
        thread.start();
        thread.waitFor();

        if(thread.error != null) {
            throw thread.error;
        }
    }

    /**
     * Locale.US keeps day and month names in English on any device. A new formatter per call means
     * the worker threads share no SimpleDateFormat, which is not thread-safe.
     */
    public static String currentGmtDate() throws NetworkErrorException {
        SimpleDateFormat formatter = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        long time = System.currentTimeMillis();
        Date date = new Date(time);
        return formatter.format(date);
    }

    /**
     * HMAC-SHA1 gives 20 bytes, which is 28 Base64 characters. NO_WRAP leaves out the trailing line
     * break, which a header value cannot carry.
     */
    public static String hmacSha1Base64(String data, String key) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA1"));
        byte[] raw = mac.doFinal(data.getBytes("UTF-8"));
        return Base64.encodeToString(raw, Base64.NO_WRAP);
    }

    /**
     * Builds "OSS " + key id + ":" + signature, so key id "abc" gives "OSS abc:" followed by 28
     * Base64 characters. On failure it logs and returns an empty string instead of throwing.
     */
    public static String buildAuthorization(String accessKeyId, String accessKeySecret, String stringToSign) {
        String signature = "";
        try {
            signature = hmacSha1Base64(stringToSign, accessKeySecret);
            return "OSS " + accessKeyId + ":" + signature;
        } catch (Exception e) {
            Log.e("OSSException", "HmacSHA1Encrypt failed!");
            return "";
        }
    }

    /**
     * Treats null and "" alike as empty; a string of only whitespace is not empty.
     */
    public static boolean isNullOrEmpty(String value) {
        if(value == null) {
            return true;
        } else {
            return value.isEmpty();
        }
    }

    /**
     * Which methods an operation calls: upload and downloadToBuffer call onProgress, then
     * onSuccess or onFailure; downloadToFile calls onProgress, then onSuccess, or onStart when it
     * fails or is cancelled; existFile calls onResult or onFailure; getFileInfo calls onInfo;
     * copy calls onFinish, or onComplete on a non-2xx reply; delete calls onResume, or onPause on
     * a non-2xx reply; listObjects calls onListed, or onCancel on a non-2xx reply or a bad listing;
     * rename calls those of copy and delete. onRetry and onMessage are never called.
     */
    public interface OssCallback{
        void onStart();
        boolean onProgress(long progress, long total);
        void onFinish();

        void onCancel();
        void onRetry();

        void onPause();
        void onResume();

        void onSuccess();
        void onFailure();

        void onComplete();
        void onMessage(String message);
        void onListed(List<FileInfo> list);

        void onResult(boolean result);
        void onInfo(boolean success, FileInfo info);
    }

    /**
     * Metadata for one object; size is -1 when getFileInfo got no usable Content-Length.
     */
    public static class FileInfo {
        public String url;
        public long size;
        public String eTag;
        public String lastModified;

        public String getFileName() {
            if(url == null) {
                return null;
            }
            if(url.isEmpty()) {
                return "";
            }
            int index = url.lastIndexOf("/");
            if(index == -1) {
                return url;
            }
            return url.substring(index + 1);
        }
    }

}
