/*
 * Relays splash ad events to an AdCallback and drives the skip view, which is shown on present and
 * has its text updated on each tick.
 */
package com.rendalin.miiread;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.Locale;

class SplashAdListener implements SplashADListener {
    final SplashAdManager owner;
    final AdCallback callback;
    /**
     * One-slot array filled by SplashAdManager after the SplashAD is built, and read in
     * onADPresent.
     */
    final SplashAD[] ads;
    final View skipView;

    SplashAdListener(SplashAdManager owner, AdCallback callback, SplashAD[] ads, View skipView) {
        this.owner = owner;
        this.callback = callback;
        this.ads = ads;
        this.skipView = skipView;
    }

    @Override
    public void onADClicked() {
        Log.e("TAG", "onConfirm");
        // The callback may be null, so every relay checks it first.
        if (callback != null) callback.onConfirm();
    }

    @Override
    public void onADDismissed() {
        Log.e("TAG", "onCancel");
        if (callback != null) callback.onCancel();
    }

    @Override
    public void onADPresent() {
        Log.e("TAG", "onAdLoaded");
        // Hands the SplashAD from ads[0] to onLoaded before revealing the skip view.
        if (callback != null) callback.onLoaded(ads[0]);
        if (skipView != null) skipView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        // Shows whole seconds plus one: 4300 ms gives 5 and 999 ms gives 1, so the label never
        // shows 0.
        if (skipView instanceof TextView) {
            ((TextView) skipView).setText(String.format(Locale.US, "点击跳过 %d", (millisUntilFinished / 1000) + 1));
        }
    }

    @Override
    public void onADExposure() {}

    @Override
    public void onNoAD(AdError adError) {
        Log.e("TAG", "request failed:" + adError.getErrorCode() + "," + adError.getErrorMsg());
        if (callback != null) callback.onError(adError);
    }
}
