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

/**
 * Scans the backup folder and the installed launcher apps. Per-file and per-app work goes to the
 * engine's executor, so run() returns before those tasks finish.
 */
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
        File d = new File(UpdateUtils.APK_DIR);
        if (d.exists() || d.mkdir()) {
            // check backup file exist
            Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            // Only packages with a launcher activity are collected. Their names are used below to
            // filter the installed-application list.
            List<ResolveInfo> firstPackages = packageManager.queryIntentActivities(mainIntent, 0);
            Set<String> firstPackageNames = new HashSet<>();
            for (final ResolveInfo resInfo : firstPackages) {
                // package name
                firstPackageNames.add(resInfo.activityInfo.packageName);
            }

            File[] files = d.listFiles();
            // listFiles() returns null when the path is not a directory or cannot be read. In that
            // case nothing is scanned and no result is reported.
            if (files == null)
                return;
            int l = files.length;
            final Map<String, AppInfo> appList = new TreeMap<>();
            // An empty folder reports an empty result at once and marks the scan as over.
            if (l == 0) {
                engine.listener.onRestoreResult(appList);
                engine.scanStatus = BackupEngine.EngineState.Over;
            } else {
                // A one-element array lets all submitted tasks share and update the same count.
                // They also share appList.
                final int[] count = {0};
                for (File file : files) {
                    // Cancelling only stops further submissions. Tasks already queued still run.
                    if (engine.cancelled.get())
                        break;
                    engine.executor.execute(new PackageScanTask(this, count, file, appList, files));
                }
            }

            // then scan all installed app
            List<ApplicationInfo> allPackages = packageManager.getInstalledApplications(0);
            List<ApplicationInfo> firstApp = new ArrayList<>();
            // The shared package map is cleared before the installed-app tasks start.
            AppMain.getInstance().packageMap.clear();
            for (final ApplicationInfo p : allPackages) {
                if (firstPackageNames.contains(p.packageName)) {
                    firstApp.add(p);
                }
            }

            Map<String, AppInfo> map = new TreeMap<>();
            final int[] progress = {0};
            final int[] total = {0};
            for (ApplicationInfo bi : firstApp) {
                if (engine.cancelled.get())
                    break;
                engine.executor.execute(new InstalledAppTask(this, progress, bi, total, map, appList, firstApp));
            }
        } else {
            // Reached only when the missing folder could not be created; nothing is scanned.
            if (!d.mkdir()) {
                engine.listener.onWarning("创建备份文件夹失败！");
            }
        }
    }
}
