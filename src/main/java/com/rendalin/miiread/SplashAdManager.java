/*
 * Shows splash ads through SplashAD and keeps one counter, ADSGdtRCount, in SettingsPreferences:
 * pause adds one, load subtracts one, destroy resets it to 0 and getPriority reads it.
 * AdManagerSelector compares that counter against the request total.
 */
package com.rendalin.miiread;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;

/**
 * 开屏广告实现（基于广点通 SplashAD）
 */
public class SplashAdManager implements AdController {

    private static final String APP_ID = "YOUR_GDT_APP_ID";
    private static final String SPLASH_POS_ID = "YOUR_GDT_SPLASH_POS_ID";

    private static SplashAdManager instance;

    private SplashAdManager() {}

    /**
     * Lazily creates the instance on the first call; later calls return the same one.
     */
    public static SplashAdManager getInstance() {
        if (instance == null) {
            synchronized (SplashAdManager.class) {
                instance = new SplashAdManager();
            }
        }
        return instance;
    }

    @Override
    public void show(Context context, AdFormat format, AdCallback callback, View skipView, ViewGroup... containers) {
        // Any other format does nothing, and the callback is not called.
        if (format == AdFormat.SLAP_SCREEN) {
            showSplashAd(context, skipView, SPLASH_POS_ID, callback, containers);
        }
    }

    @Override
    public int getPriority() {
        return SettingsPreferences.getInstance().getInt("ADSGdtRCount", 0);
    }

    @Override
    public void destroy() {
        SettingsPreferences.getInstance().putInt("ADSGdtRCount", 0);
    }

    @Override
    public void pause() {
        int count = SettingsPreferences.getInstance().getInt("ADSGdtRCount", 0);
        SettingsPreferences.getInstance().putInt("ADSGdtRCount", count + 1);
    }

    @Override
    public void load() {
        int count = SettingsPreferences.getInstance().getInt("ADSGdtRCount", 0);
        SettingsPreferences.getInstance().putInt("ADSGdtRCount", count - 1);
    }

    /** 创建开屏广告，并在首个容器中拉取并展示 */
    public void showSplashAd(Context context, View skipView, String spotId, AdCallback callback, ViewGroup... containers) {
        // The listener is built before the SplashAD exists, so it gets this slot and reads the ad
        // from it later.
        SplashAD[] ads = new SplashAD[1]; // 供回调取得广告实例

        // The context is cast to Activity, so passing any other Context throws ClassCastException;
        // the fetch delay is 5000 ms.
        SplashAD splashAD = new SplashAD(
                (Activity) context,
                skipView,
                APP_ID,
                spotId,
                new SplashAdListener(this, callback, ads, skipView),
                /*fetchDelay*/ 5000
        );
        ads[0] = splashAD;

        // Only the first container is used; with none given, fetchAndShowIn is never called.
        if (containers!=null && containers.length > 0 && containers[0] != null) {
            splashAD.fetchAndShowIn(containers[0]);
        }
    }
}
