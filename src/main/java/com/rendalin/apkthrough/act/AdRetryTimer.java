/*
 * Countdown that ignores its ticks and, when it runs out, leaves the splash screen held by the ad
 * listener; SplashAdListener starts it for 1 s once ad retries are used up.
 */
package com.rendalin.apkthrough.act;

import android.os.CountDownTimer;

class AdRetryTimer extends CountDownTimer {
    final SplashAdListener listener;

    AdRetryTimer(SplashAdListener listener, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        listener.activity.skipSplash();
    }
}
