/*
 * Countdown that ignores its ticks; when it ends it opens the home screen with a fade and closes
 * the splash activity.
 */
package com.rendalin.apkthrough.act;

import android.content.Intent;
import android.os.CountDownTimer;

import com.rendalin.apkthrough.R;

class LoadingTimer extends CountDownTimer {
    final LoadingAct activity;

    LoadingTimer(LoadingAct activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        activity.startActivity(new Intent(activity, ActHome.class));
        activity.overridePendingTransition(R.anim.re_in_alpha, R.anim.re_out_alpha);
        activity.finish();
    }
}
