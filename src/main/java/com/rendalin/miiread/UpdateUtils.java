/*
 * Sets the app's folders on external storage and runs its self-update. checkAndUpdate reads the
 * update address from the settings, works off the main thread, and reports its result only by
 * broadcast. installApk then opens the system installer on a downloaded file, such as the apkPath
 * extra of a success broadcast.
 */
package com.rendalin.miiread;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.rendalin.apkthrough.AppMain;

import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URL;
import java.nio.ByteBuffer;

/**
 * The app's folders, its own update check and the hand-over of an APK to the system installer.
 */
public class UpdateUtils {
    /**
     * The app's folder on external storage, ending in "/".
     */
    public static final String APP_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ApkThrough/";
    /**
     * Where backed-up APKs are written, ending in "/".
     */
    public static final String APK_DIR = APP_DIR + "backup/";
    /**
     * Setting that holds the update address: a folder URL ending in "/" that serves VERSION_FILE.
     */
    public static final String UPDATE_URL_KEY = "update_url";
    /**
     * Used when the setting is absent; like any saved address, it must end in / for VERSION_FILE
     * to resolve beneath it.
     */
    private static final String DEFAULT_UPDATE_URL = "http://downloads.example/apkthrough/version/android/";
    /**
     * JSON with versionCode (int), log (HTML), force (boolean) and apk (the APK's address,
     * relative to the version file or absolute).
     */
    private static final String VERSION_FILE = "version.json";

    /**
     * Returns at once. A worker thread reads the version file, downloads a newer APK into APP_DIR
     * and broadcasts APP_UPDATE_ACTION_SUCCESS, _NO_NEED or _FAILED to this app only.
     */
    public static void checkAndUpdate(Activity activity) {
        // The application context outlives the activity, so the thread keeps no activity alive.
        final Context context = activity.getApplicationContext();
        new Thread("checkAndUpdate") {
            @Override
            public void run() {
                Intent intent;
                try {
                    String base = AppMain.getInstance().getSettings().getString(UPDATE_URL_KEY, DEFAULT_UPDATE_URL);
                    // Relative resolution: a base path /u/android/ gives /u/android/version.json,
                    // while /u/android would give /u/version.json.
                    URL versionUrl = new URL(new URL(base), VERSION_FILE);
                    ByteBuffer buffer = OssUtils.downloadToBuffer(null, null, null, null, versionUrl.toString(), false, null);
                    JSONObject version = new JSONObject(new String(buffer.array(), "UTF-8"));
                    // A missing versionCode throws JSONException, which leads to the failed
                    // broadcast.
                    int versionCode = version.getInt("versionCode");
                    // Only a strictly higher code starts a download; an equal code counts as up to
                    // date.
                    if (versionCode > CommonUtils.getVersionCode(context)) {
                        // Resolved against the version file's URL: app.apk becomes its sibling,
                        // while an absolute address is used as it is.
                        String apkUrl = new URL(versionUrl, version.getString("apk")).toString();
                        String apkPath = APP_DIR + "ApkThrough_" + versionCode + ".apk";
                        new File(APP_DIR).mkdirs();
                        OssUtils.downloadToFile(null, null, null, null, apkUrl, false, apkPath, null);
                        intent = new Intent("com.rendalin.apkthrough.APP_UPDATE_ACTION_SUCCESS");
                        intent.putExtra("apkPath", apkPath);
                        // optString and optBoolean fall back to empty text and false, so only
                        // versionCode and apk are required.
                        intent.putExtra("apkLog", version.optString("log", ""));
                        intent.putExtra("apkForceUpdate", version.optBoolean("force", false));
                    } else {
                        intent = new Intent("com.rendalin.apkthrough.APP_UPDATE_ACTION_NO_NEED");
                    }
                } catch (Exception e) {
                    Log.e("UpdateUtils", "update check failed: " + e);
                    intent = new Intent("com.rendalin.apkthrough.APP_UPDATE_ACTION_FAILED");
                }
                // Both receivers are not exported, so the broadcast is addressed to this package.
                intent.setPackage(context.getPackageName());
                context.sendBroadcast(intent);
            }
        }.start();
    }

    /**
     * Opens the system installer for the APK at path, through this app's FileProvider.
     */
    public static void installApk(Activity activity, String path) throws FileNotFoundException {
        File file = new File(path);
        if (!file.exists()) {
            throw new FileNotFoundException(path);
        }
        // The authority must match this app's FileProvider, and a file outside its configured
        // paths makes getUriForFile throw IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, "com.rendalin.apkthrough.fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI, and NEW_TASK starts it in its
        // own task.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
