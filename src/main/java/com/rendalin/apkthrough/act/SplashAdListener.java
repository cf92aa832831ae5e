/*
 * Handles ad results for SlapActivity. A load stops the splash timer, cancelling leaves the
 * splash, and errors retry the load until retryCount reaches maxRetries, then leave after one
 * second.
 */
package com.rendalin.apkthrough.act;

import android.util.Log;

import com.rendalin.miiread.AdCallback;
import com.qq.e.ads.splash.SplashAD;

class SplashAdListener implements AdCallback {
    final SlapActivity activity;

    SplashAdListener(SlapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {
        activity.skipSplash();
    }

    @Override
    public void onLoaded(Object param) {
        // Runs for every loaded result, not only SplashAD, so the timeout cannot skip while an ad
        // is shown.
        activity.splashTimer.cancel();
        if (param instanceof SplashAD) {
            Log.e("TAG", "ads:: GDT loaded successfully");
        }
    }

    @Override
    public void onError(Object param) {
        // Each failure below 10 increments retryCount and reloads; from 0 that allows 10 reloads.
        // At 10 or more it gives up and skips after 1 s.
        if (activity.retryCount.get() >= activity.maxRetries) {
            new AdRetryTimer(this, 1000, 100).start();
            Log.e("TAG", "onAdFailed after maxRetryCount");
        } else {
            activity.retryCount.incrementAndGet();
            activity.loadSplashAd();
        }
        // Logs the count after any increment, whichever branch ran.
        Log.e("TAG", "onAdFailed:: retry count = " + activity.retryCount.get());
    }
}
