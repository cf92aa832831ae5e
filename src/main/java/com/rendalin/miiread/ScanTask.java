/*
 * Scans the backup folder and the installed launcher apps, handing each file and each app to pool
 * tasks. It first makes sure the folder exists and collects the package names that have a launcher
 * activity. It then submits a PackageScanTask per folder entry, sharing one count and the
 * backedUpApps map, followed by an InstalledAppTask per launcher app, sharing the processed and
 * kept counters and both maps. run does not wait between the two stages, so both sets of tasks can
 * be on the pool at once.
 */
package com.rendalin.miiread;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.rendalin.apkthrough.AppMain;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

class ScanTask implements Runnable {
    final BackupEngine engine;
     final PackageManager packageManager;
    final Context context;
    final int scanMode;

    ScanTask(BackupEngine engine,
             PackageManager packageManager,
             Context context, int scanMode) {
        this.engine = engine;
        this.packageManager = packageManager;
        this.context = context;
        this.scanMode = scanMode;
    }

    @Override
    public void run() {
        File dir = new File(UpdateUtils.APK_DIR);
        // mkdir runs only when the folder is missing and creates only the final directory, so a
        // missing parent leads to the else branch.
        if (dir.exists() || dir.mkdir()) {
            // check backup file exist
            Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            List<ResolveInfo> launcherActivities = packageManager.queryIntentActivities(mainIntent, 0);
            Set<String> launcherPackageNames = new HashSet<>();
            // The set keeps one entry per package even when a package has several launcher
            // activities.
            for (final ResolveInfo resInfo : launcherActivities) {
                // package name
                launcherPackageNames.add(resInfo.activityInfo.packageName);
            }

            File[] files = dir.listFiles();
            // listFiles returns null for a non-directory or an I/O error; returning here skips
            // both stages and leaves scanStatus as scan set it.
            if (files == null)
                return;
            final Map<String, AppInfo> backedUpApps = new TreeMap<>();
            // An empty folder reports an empty map and marks the scan Over at once, yet installed
            // apps are still scanned below.
            if (files.length == 0) {
                engine.listener.onRestoreResult(backedUpApps);
                engine.scanStatus = BackupEngine.EngineState.Over;
            } else {
                // A one-element array lets all submitted tasks share and update the same count.
                // They also share backedUpApps.
                final int[] count = {0};
                for (File file : files) {
                    if (engine.cancelled.get())
                        break;
                    engine.executor.execute(new PackageScanTask(this, count, file, backedUpApps, files));
                }
            }

            // then scan all installed app
            List<ApplicationInfo> allPackages = packageManager.getInstalledApplications(0);
            List<ApplicationInfo> launcherApps = new ArrayList<>();
            // Cleared before any InstalledAppTask is submitted.
            AppMain.getInstance().packageMap.clear();
            for (final ApplicationInfo p : allPackages) {
                // Only apps found by the launcher query are kept.
                if (launcherPackageNames.contains(p.packageName)) {
                    launcherApps.add(p);
                }
            }

            Map<String, AppInfo> installedApps = new TreeMap<>();
            final int[] processed = {0};
            final int[] kept = {0};
            for (ApplicationInfo app : launcherApps) {
                // Cancelling stops further submission only.
                if (engine.cancelled.get())
                    break;
                engine.executor.execute(new InstalledAppTask(this, processed, app, kept, installedApps, backedUpApps, launcherApps));
            }
        } else {
            // Reached only when the missing folder could not be created; nothing is scanned.
            if (!dir.mkdir()) {
                engine.listener.onWarning("创建备份文件夹失败！");
            }
        }
    }
}
