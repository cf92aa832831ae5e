/*
 * Checks the notch markers of Oppo, Huawei, Vivo and Xiaomi in turn and returns true at the first
 * one that reports a notch. Each check after the first uses reflection on a vendor or hidden
 * class, so on other devices the lookup throws and that check is skipped.
 */
package com.rendalin.miiread;

import android.app.Activity;

import java.lang.reflect.Method;

/**
 * Notch detection for systems older than API 28, which have no DisplayCutout: each vendor reports
 * its notch in its own way.
 */
public class NotchUtils {

    public static boolean hasNotch(Activity activity) {
        // Oppo declares a system feature.
        if (activity.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism")) {
            return true;
        }
        ClassLoader loader = activity.getClassLoader();
        try {
            // Huawei
            Class<?> huawei = loader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method method = huawei.getMethod("hasNotchInScreen");
            // The method is static, so the class object passed as receiver is ignored.
            if ((Boolean) method.invoke(huawei)) {
                return true;
            }
        } catch (Exception ignored) {
        }
        try {
            // Vivo: 0x20 is its notch feature flag.
            Class<?> vivo = loader.loadClass("android.util.FtFeature");
            Method method = vivo.getMethod("isFeatureSupport", int.class);
            if ((Boolean) method.invoke(vivo, 0x20)) {
                return true;
            }
        } catch (Exception ignored) {
        }
        try {
            // Xiaomi: the system property ro.miui.notch is 1.
            Class<?> properties = loader.loadClass("android.os.SystemProperties");
            Method method = properties.getMethod("getInt", String.class, int.class);
            // This is the last check, so its answer is returned directly; any value other than 1
            // means no notch.
            return (Integer) method.invoke(properties, "ro.miui.notch", 0) == 1;
        } catch (Exception ignored) {
        }
        return false;
    }
}
