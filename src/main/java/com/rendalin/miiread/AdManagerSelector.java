/*
 * Chooses the ad controller for each request and keeps the bookkeeping for that choice in
 * SettingsPreferences, namely the last channel and a running request total. showAd picks a
 * controller, shows through it, bumps that controller's counter via pause and then bumps the
 * total, so every choice sees the counts from before the current request.
 */
package com.rendalin.miiread;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class AdManagerSelector {

    private static AdManagerSelector instance;

    private AdManagerSelector() {}

    /**
     * Lazily creates the instance on the first call; later calls return the same one.
     */
    public static AdManagerSelector getInstance() {
        if (instance == null) {
            synchronized (AdManagerSelector.class) {
                instance = new AdManagerSelector();
            }
        }
        return instance;
    }

    public static void savePrevAdsType(AdChannel type) {
        SettingsPreferences.getInstance().putInt("prevADSTypeVal", type.value);
    }

    public static AdChannel getPrevAdsType() {
        int typeValue = SettingsPreferences.getInstance().getInt("prevADSTypeVal", 0);
        return AdChannel.generateTypeByVal(typeValue);
    }

    public static void incrementRequestCountSum() {
        SettingsPreferences.getInstance().putInt("ADSRequestedCountSum", getRequestCountSum() + 1);
    }

    public static int getRequestCountSum() {
        // Defaults to 1 when unset, so the first increment stores 2 and the total stays one above
        // the number of increments.
        return SettingsPreferences.getInstance().getInt("ADSRequestedCountSum", 1);
    }

    private AdController chooseAdManager(Context context) {
        // 获取上次使用的广告类型
        AdChannel prevType = getPrevAdsType();
        AdController prevManager = getAdManager(context, prevType);

        // 根据上次使用的广告类型的权重和当前的请求占比，选择新的广告类型
        float prevWeight = prevType.getWeightPer();
        // The cast happens before dividing, so this is float division: counter 2 and total 4 give
        // 0.75, which against a weight of 0.5 moves to nextValue.
        float currentPriority = (float) (prevManager.getPriority() + 1) / getRequestCountSum();
        AdChannel newType = AdChannel.generateTypeByVal(currentPriority > prevWeight ? prevType.nextValue : prevType.value);
        savePrevAdsType(newType);

        return getAdManager(context,newType);
    }

    private AdController getAdManager(Context context, AdChannel type) {
        // Returns the same SplashAdManager whatever channel is given.
        return SplashAdManager.getInstance();
    }

    public void showAd(Context context, AdFormat format, AdCallback callback, View skipView, ViewGroup... containers) {
        AdController manager = chooseAdManager(context);
        manager.show(context, format, callback, skipView, containers);
        manager.pause();
        incrementRequestCountSum();
    }
}
