/*
 * Chooses one path and passes it, with the activity, to UpdateUtils.installApk. The choice rests
 * only on a string prefix test of the app's path.
 */
package com.rendalin.miiread;

import android.app.Activity;

import java.io.FileNotFoundException;

/**
 * Hands an APK to the system installer.
 */
public class ApkInstaller {

    /**
     * An APK in APK_DIR installs from its own file; an installed app from its copy there, the
     * backup or the one that BackupEngine.backupApp has just made. A missing file is only printed.
     */
    public static void install(Activity activity, AppInfo app) {
        // Example: with an APK_DIR of "/b/" and an app named "Notes", the path "/data/x.apk"
        // becomes "/b/Notes.apk". A null name gives "null.apk".
        String path = app.getAbsolutePath().startsWith(UpdateUtils.APK_DIR) ? app.getAbsolutePath() : UpdateUtils.APK_DIR + app.getAppName() + ".apk";
        try {
            UpdateUtils.installApk(activity, path);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }
}
