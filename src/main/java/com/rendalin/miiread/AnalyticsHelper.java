/*
 * Wraps the Umeng analytics and share SDKs in static methods that do nothing while the enabled
 * flag is false. Call initAnalytics first. It reads the distribution channel from manifest
 * meta-data, sets up sharing, starts the SDK with that channel and registers platform credentials.
 * The other methods pass lifecycle, page and event calls straight to MobclickAgent, and the page
 * calls skip empty names.
 */
package com.rendalin.miiread;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.rendalin.apkthrough.AppMain;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;

import java.util.Map;

public class AnalyticsHelper {

    /**
     * Every method checks this switch first. Nothing here changes it, so all calls go through.
     */
    private static boolean enabled = true;

    public static void initAnalytics(Context context) throws PackageManager.NameNotFoundException {

        if (!enabled) {
            return;
        }

        // Any NameNotFoundException from the lookup goes to the caller. The resulting channel
        // string, null if the key is absent, is what UMConfigure.init receives below.
        String channel = context.getPackageManager()
                .getApplicationInfo(context.getApplicationInfo().packageName, PackageManager.GET_META_DATA).metaData.getString("DISTRIBUTE_CHANNEL");
        /*
         * 关闭sdk日志打印。
         */
        UMConfigure.setLogEnabled(false);
        
        // The share config is set on the application-level share API before UMConfigure.init runs,
        // and it requires authorisation when user info is fetched.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(AppMain.getInstance()).setShareConfig(config);
        // Umeng
        UMConfigure.init(context, "YOUR_UMENG_APP_KEY", channel, UMConfigure.DEVICE_TYPE_PHONE, null);

        // Platform credentials are registered after init and before UMShareAPI.get(context)
        // fetches the share API.
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        UMShareAPI.get(context);
        MobclickAgent.setScenarioType(context, MobclickAgent.EScenarioType.E_UM_NORMAL);
        // With automatic activity timing off, page durations come only from pageStart and pageEnd
        // calls.
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.enableEncrypt(true);
        AppMain.debugMode = true;
    }

    public static void onPause(Context context) {
        if (!enabled) {
            return;
        }
        MobclickAgent.onPause(context);
    }

    public static void onResume(Context context) {
        if (!enabled) {
            return;
        }
        MobclickAgent.onResume(context);
    }

    public static void pageStart(String pageName) {
        if (!enabled) {
            return;
        }
        // TextUtils.isEmpty also covers null, so null and empty names are dropped and never sent.
        if (TextUtils.isEmpty(pageName)) {
            return;
        }
        MobclickAgent.onPageStart(pageName);
    }

    public static void onEvent(Context context, String eventId) {
        if (!enabled) {
            return;
        }
        MobclickAgent.onEvent(context, eventId);
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> params, int val) {
        if (!enabled) {
            return;
        }
        MobclickAgent.onEventValue(context, eventId, params, val);
    }

    public static void pageEnd(String pageName) {
        if (!enabled) {
            return;
        }
        if (TextUtils.isEmpty(pageName)) {
            return;
        }
        MobclickAgent.onPageEnd(pageName);
    }

}
