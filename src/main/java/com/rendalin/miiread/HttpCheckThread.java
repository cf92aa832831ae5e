/*
 * Sends one GET request to the URL on its own thread with 15-second connect and read timeouts;
 * whatever the response or exception, the finally block disconnects and no result leaves the
 * thread.
 */
package com.rendalin.miiread;

import android.text.TextUtils;

import java.net.HttpURLConnection;
import java.net.URL;

public class HttpCheckThread extends Thread{
    private String url;

    public HttpCheckThread(String url) {
        this.url = url;
    }

    @Override
    public void run() {
        // A null or empty URL ends the thread without opening a connection.
        if(TextUtils.isEmpty(url)){
            return;
        }

        HttpURLConnection httpURLConnection=null;
        try {
            httpURLConnection=(HttpURLConnection)new URL(url).openConnection();
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.setConnectTimeout(15000);
            httpURLConnection.setReadTimeout(15000);

            if(HttpURLConnection.HTTP_OK==httpURLConnection.getResponseCode()){
                return;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }
}
