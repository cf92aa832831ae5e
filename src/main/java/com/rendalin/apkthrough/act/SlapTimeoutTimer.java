/*
 * Splash timeout: when it expires it cancels the activity's ad timer if one is set and leaves the
 * splash; ticks do nothing.
 */
package com.rendalin.apkthrough.act;

import android.os.CountDownTimer;

class SlapTimeoutTimer extends CountDownTimer {
    final SlapActivity activity;

    SlapTimeoutTimer(SlapActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        if (activity.adTimer != null) {
            activity.adTimer.cancel();
        }
        activity.skipSplash();
    }
}
