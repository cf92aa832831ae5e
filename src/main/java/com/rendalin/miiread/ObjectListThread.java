/*
 * Fetches one page of up to 100 object listings from a bucket endpoint, filtered by prefix and
 * starting after marker. It parses the XML reply and appends a FileInfo for each Contents element
 * to the objects list it shares with the caller. When the page is full and the reply carried a
 * NextMarker, it calls OssUtils.listObjects with that marker, so later pages add to the same list.
 * The callback gets onListed with the whole list after each parsed page, or onCancel on failure.
 * Failures are stored in error rather than thrown, and, as in the copy thread, connection is kept
 * for interrupt while waitFor joins.
 */
package com.rendalin.miiread;

import android.accounts.NetworkErrorException;
import android.util.Log;
import android.util.Xml;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.InvalidParameterException;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

class ObjectListThread extends Thread {
    /**
     * Raw list shared with the caller and with later pages. run only appends to it, and the offset
     * taken on entry lets it count just this page's entries.
     */
    final List objects;
    final String marker;
    final String prefix;
    final String endpoint;
    final boolean signed;
    final String bucket;
    final String accessKeyId;
    final String accessKeySecret;
    final OssUtils.OssCallback callback;
    public Exception error;
    public volatile HttpURLConnection connection;

    public ObjectListThread(String name, List objects, String marker, String prefix, String endpoint, boolean signed, String bucket, String accessKeyId, String accessKeySecret, OssUtils.OssCallback callback) {
        super(name);
        this.objects = objects;
        this.marker = marker;
        this.prefix = prefix;
        this.endpoint = endpoint;
        this.signed = signed;
        this.bucket = bucket;
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.callback = callback;
    }

    /**
     * Returns only after run has finished. An interrupt of the waiting thread is passed on to this
     * thread, which disconnects its request, before waiting again.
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
        // Disconnecting unblocks a read that the interrupt flag alone would not end.
        super.interrupt();
        if (connection != null) {
            connection.disconnect();
        }
    }

    @Override
    public void run() {
        super.run();
        int offset;
        String requestMarker;
        BufferedReader in;
        try {
            // Size before this page. For example, if page one left 100 entries and this page adds
            // 37, then 137 minus 100 gives 37.
            offset = objects.size();
            requestMarker = marker;
            // A null or empty marker becomes "", which lists from the first key.
            if (requestMarker == null||requestMarker.isEmpty()) {
                requestMarker = "";
            }
            String nextMarker = null;
            try {
                URL url;
                // Prefix and marker go into the query URL-encoded. A blank prefix leaves the prefix
                // parameter out.
                if (prefix != null && prefix.trim().length() != 0) {
                    url = new URL(endpoint+"?prefix=" + URLEncoder.encode(prefix, "UTF-8")+ "&max-keys=100&marker=" + URLEncoder.encode(requestMarker, "UTF-8"));
                } else {
                    url = new URL(endpoint+"?max-keys=100&marker=" + URLEncoder.encode(requestMarker, "UTF-8"));
                }
                connection = (HttpURLConnection) url.openConnection();
                // Connect and read each give up after 5 seconds.
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                connection.setRequestMethod("GET");
                in = null;
                if(this.signed)
                    {
                    String date = OssUtils.currentGmtDate();
                    String stringToSign;
                    String requestMethod = "GET";
                    stringToSign = "";
                    stringToSign+=requestMethod+"\n";
                    stringToSign+="\n";//content md5
                    stringToSign+="application/x-www-form-urlencoded"+"\n";//content type
                    stringToSign+=date+"\n";                
                    // The signed string ends at "/bucket/" and leaves out prefix and marker. For
                    // bucket "b" it is "GET\n\napplication/x-www-form-urlencoded\n" followed by
                    // the date, "\n" and "/b/".
                    stringToSign+= "/" + bucket + "/";
                    String auth = "";
                    try{auth = OssUtils.buildAuthorization(accessKeyId, accessKeySecret, stringToSign);}catch (Exception ex){Log.e("OSSException", "Get OSS signature failed!");}
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    connection.setRequestProperty("Date", date);
                    connection.setRequestProperty("Authorization", auth);
                    }

                // A status outside the success range leads to logging the error body, onCancel and
                // an exception.
                if ((connection.getResponseCode() < OssUtils.HTTP_SUCCESS_MIN || connection.getResponseCode() > OssUtils.HTTP_SUCCESS_MAX)) {
                    // Get error stream
                    BufferedReader err = null;
                    try {
                        err = new BufferedReader(new InputStreamReader(connection.getErrorStream()));
                        StringBuffer buffer = new StringBuffer();
                        String line;
                        while ((line = err.readLine()) != null) {
                            buffer.append(line);
                        }
                        String responseCode = connection.getResponseCode() + " ";
                        Log.e("OSSException", "code:" + new String(responseCode) + "error: " + buffer.toString());
                    }
                    catch(Throwable e)
                    {
                        // the request is reported as failed below either way
                    }
                    finally {
                        // Closed in finally so the error reader is released even when reading it
                        // fails.
                        if (err != null) {
                            err.close();
                        }
                        if (callback != null) callback.onCancel();
                    }
                    // The generic handler at the end of this try catches this and replaces it with
                    // a message that names prefix.
                    throw new NetworkErrorException("OSSKit.listobject: listobject failed");
                }
                // Resolve file stream
                OssUtils.FileInfo fileinfo = null;
                try {
                    in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                    XmlPullParser parser = Xml.newPullParser();
                    parser.setInput(in);
                    // Walks parser events until the end of the document. The check below skips the
                    // START_DOCUMENT event.
                    for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                        if (event != XmlPullParser.START_DOCUMENT && event != XmlPullParser.END_DOCUMENT) {
                            switch (event) {
                                case XmlPullParser.START_TAG:
                                    // A Contents start tag begins a fresh FileInfo. The Key, Size
                                    // and ETag tags inside it fill that FileInfo by stepping to
                                    // their text event.
                                    if (parser.getName().equals("Contents")) {
                                        fileinfo = new OssUtils.FileInfo();
                                    } else if (parser.getName().equals("Key")) {
                                        parser.next();
                                        fileinfo.url = parser.getText();
                                    } else if (parser.getName().equals("Size")) {
                                        parser.next();
                                        // Non-numeric size text throws here and goes to the catch
                                        // below, which calls onCancel.
                                        fileinfo.size = Long.parseLong(parser.getText());
                                    } else if (parser.getName().equals("ETag")) {
                                        parser.next();
                                        fileinfo.eTag = parser.getText();
                                    } else if (parser.getName().equals("NextMarker")) {
                                        parser.next();
                                        nextMarker = parser.getText();
                                    }
                                    break;
                                case XmlPullParser.END_TAG:
                                    if (parser.getName().equals("Contents")) {
                                        // An entry is added only when its Contents element closes,
                                        // and is then cleared so the next Contents starts fresh.
                                        objects.add(fileinfo);
                                        fileinfo=null;
                                    }
                                    break;
                            }
                        }
                    }
                    // onListed receives the whole shared list, including entries from earlier
                    // pages.
                    if (callback != null)
                        callback.onListed(objects);

                } catch (Exception e) {
                    if (callback != null) callback.onCancel();
                    e.printStackTrace();
                    throw new NetworkErrorException(e);
                } finally {
                    // The reader is closed whether or not parsing succeeded.
                    if (in != null) {
                        in.close();
                        in = null;
                    }
                }
            } catch (MalformedURLException e) {
                throw new InvalidParameterException("OSS.listobject: bad url format");
            } catch (Exception e) {
                throw new NetworkErrorException("OSS.listobject: can not connect to url:" + prefix);
            }
            // A full page of 100 entries means more may follow from the next marker
            int size;
            size = objects.size()-offset;
            // Exactly 100 new entries plus a NextMarker fetches the next page. With 37 new
            // entries, or with no NextMarker, listing stops here.
            if (size == 100 && nextMarker != null) {
                OssUtils.listObjects(objects, endpoint, bucket, accessKeyId, accessKeySecret, prefix, nextMarker, signed, callback);
            }

        } catch (Exception e) {
            // The failure is stored here and is not rethrown out of the thread.
            error = e;
        }
    }
}
