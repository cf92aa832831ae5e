package com.rendalin.miiread;

import android.app.Activity;

import java.io.FileNotFoundException;

/**
 * Hands an APK to the system installer.
 */
public class ApkInstaller {

    /**
     * A backed-up app installs from its own file; an installed app from the copy that
     * BackupEngine.backupApp has just made in APK_DIR. A missing file is only printed.
     */
    public static void install(Activity activity, AppInfo app) {
        String path = app.isBacked() ? app.getAbsolutePath() : UpdateUtils.APK_DIR + app.getAppName() + ".apk";
        try {
            UpdateUtils.installApk(activity, path);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }
}
