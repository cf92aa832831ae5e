// Stand-in for the outside ad SDK: no network, so no ad is ever served; every fetch reports onNoAD.
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {
    /** Error code reported for every fetch: there is no ad network to ask. */
    public static final int NO_AD = 5004;

    final String appId;
    final String posId;
    final SplashADListener listener;

    public SplashAD(Activity activity, View skipContainer, String appId, String posId, SplashADListener listener, int fetchDelay) {
        this.appId = appId;
        this.posId = posId;
        this.listener = listener;
    }

    /** Like a real fetch, the outcome arrives later on the main thread, never inside this call. */
    public void fetchAndShowIn(ViewGroup container) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onNoAD(new AdError(NO_AD, "no ad network for " + posId));
            }
        });
    }
}
