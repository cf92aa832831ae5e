package com.rendalin.miiread;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.text.format.Formatter;

import com.rendalin.apkthrough.AppMain;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * One task per installed app; origin counts all apps processed, and filter counts those that pass
 * scanMode.
 */
class InstalledAppTask implements Runnable {

    final ScanTask manager;
    final int origin[];
    final ApplicationInfo appInfo;
    final int filter[];
    final Map installedApps;
    final Map backedUpApps;
    final List all;

    InstalledAppTask(ScanTask scanTask, int ai[], ApplicationInfo applicationinfo, int ai1[], Map map, Map map1, List list) {
        manager = scanTask;
        origin = ai;
        appInfo = applicationinfo;
        filter = ai1;
        installedApps = map;
        backedUpApps = map1;
        all = list;
    }

    @Override
    public void run() {
        try {
            // All shared counters, maps and engine status change only while holding the engine
            // lock.
            manager.engine.lock.lock();
            if (manager.engine.cancelled.get()) {
                return;
            }
            // Counted before parsing, so the origin count includes apps whose archive cannot be
            // read.
            origin[0] = 1 + origin[0];
            File file = new File(appInfo.publicSourceDir);
            PackageInfo packageinfo = manager.packageManager.getPackageArchiveInfo(file.getAbsolutePath(), 0);
            if (packageinfo == null) {
                // An archive that cannot be parsed still ends this side when it is the last app.
                if (origin[0] == all.size()) {
                    manager.engine.listener.onScanResult(installedApps);
                    manager.engine.backupStatus = BackupEngine.EngineState.Over;
                    if (manager.engine.scanStatus == BackupEngine.EngineState.Over) {
                        manager.engine.listener.onCancelled();
                    }
                }
                return;
            }
            AppInfo appinfo = new AppInfo(appInfo.packageName, file.getAbsolutePath(), packageinfo.versionCode);
            appinfo.setIcon(appInfo.loadIcon(manager.packageManager));
            appinfo.setAppName(appInfo.loadLabel(manager.packageManager).toString());
            appinfo.setApkSize(Formatter.formatFileSize(manager.context, file.length()));
            appinfo.setInstallTime(packageinfo.firstInstallTime);
            appinfo.setApkSizeLong(file.length());
            // Flag bit 1 is ApplicationInfo.FLAG_SYSTEM; system apps are marked as not user apps.
            if ((appInfo.flags & 1) != 0) {
                appinfo.setUserApp(false);
            } else {
                appinfo.setUserApp(true);
            }
            // 0x40000 is ApplicationInfo.FLAG_EXTERNAL_STORAGE.
            if ((0x40000 & appInfo.flags) != 0) {
                appinfo.setSD(true);
            } else {
                appinfo.setSD(false);
            }
            boolean flag = (appInfo.flags & 1) != 0;
            // scanMode 2 keeps every app, 1 keeps only system apps, and 0 keeps only user apps;
            // only kept apps advance filter and progress.
            if (manager.scanMode == 2) {
                filter[0] = 1 + filter[0];
                installedApps.put(packageinfo.packageName, appinfo);
                manager.engine.listener.onAppScanned(appinfo);
                manager.engine.listener.onBackupProgress(filter[0]);
            } else if (manager.scanMode == 1 &&  flag) {
                filter[0] = 1 + filter[0];
                installedApps.put(packageinfo.packageName, appinfo);
                manager.engine.listener.onAppScanned(appinfo);
                manager.engine.listener.onBackupProgress(filter[0]);
            } else if (manager.scanMode == 0 &&  !flag) {
                filter[0] = 1 + filter[0];
                installedApps.put(packageinfo.packageName, appinfo);
                manager.engine.listener.onAppScanned(appinfo);
                manager.engine.listener.onBackupProgress(filter[0]);
            }
            // The backed flag is set on the same object the maps already hold.
            if (backedUpApps.containsKey(appinfo.getPackageName()))
                appinfo.setBacked(true);
            // packageMap receives every parsed app, whatever scanMode is.
            AppMain.getInstance().packageMap.put(appinfo.getPackageName(), appinfo);

            // When the last app is processed, this side is marked Over; onCancelled fires only
            // once scanStatus is also Over.
            if (origin[0] == all.size()) {
                manager.engine.listener.onScanResult(installedApps);
                manager.engine.backupStatus = BackupEngine.EngineState.Over;
                if (manager.engine.scanStatus == BackupEngine.EngineState.Over) {
                    manager.engine.listener.onCancelled();
                }
            }
        } finally {
            manager.engine.lock.unlock();
        }
    }
}
