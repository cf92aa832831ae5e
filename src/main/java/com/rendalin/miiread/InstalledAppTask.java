/*
 * Processes one installed application during a scan: under the engine lock it parses the app's
 * source archive, builds an AppInfo with icon, label, size, install time and flags, and reports it
 * to the engine listener if scanMode admits it. Counters are one-element int arrays, so tasks
 * given the same arrays advance one shared total. The task that brings origin[0] to all.size()
 * publishes installedApps through onScanResult and sets backupStatus to Over, pairing with
 * PackageScanTask, which sets scanStatus.
 */
package com.rendalin.miiread;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.text.format.Formatter;

import com.rendalin.apkthrough.AppMain;

import java.io.File;
import java.util.List;
import java.util.Map;

class InstalledAppTask implements Runnable {

    final ScanTask manager;
    /**
     * origin[0] counts every app this scan has processed, parsed or not, and is compared with
     * all.size() to find the last one.
     */
    final int origin[];
    final ApplicationInfo applicationInfo;
    /**
     * filter[0] counts only apps admitted by scanMode and is the value onBackupProgress reports.
     */
    final int filter[];
    final Map installedApps;
    final Map backedUpApps;
    final List all;

    InstalledAppTask(ScanTask scanTask, int[] origin, ApplicationInfo applicationInfo, int[] filter, Map installedApps, Map backedUpApps, List all) {
        manager = scanTask;
        this.origin = origin;
        this.applicationInfo = applicationInfo;
        this.filter = filter;
        this.installedApps = installedApps;
        this.backedUpApps = backedUpApps;
        this.all = all;
    }

    @Override
    public void run() {
        try {
            manager.engine.lock.lock();
            // A cancelled engine returns before counting, so no cancelled task advances origin[0].
            if (manager.engine.cancelled.get()) {
                return;
            }
            origin[0] = 1 + origin[0];
            File file = new File(applicationInfo.publicSourceDir);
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
            AppInfo appinfo = new AppInfo(applicationInfo.packageName, file.getAbsolutePath(), packageinfo.versionCode);
            appinfo.setIcon(applicationInfo.loadIcon(manager.packageManager));
            appinfo.setAppName(applicationInfo.loadLabel(manager.packageManager).toString());
            appinfo.setApkSize(Formatter.formatFileSize(manager.context, file.length()));
            appinfo.setInstallTime(packageinfo.firstInstallTime);
            appinfo.setApkSizeLong(file.length());
            // System apps are marked as not user apps.
            if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                appinfo.setUserApp(false);
            } else {
                appinfo.setUserApp(true);
            }
            if ((ApplicationInfo.FLAG_EXTERNAL_STORAGE & applicationInfo.flags) != 0) {
                appinfo.setSD(true);
            } else {
                appinfo.setSD(false);
            }
            boolean systemApp = (applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            // scanMode 2 admits every app, 1 only system apps, 0 only non-system apps; for
            // example, with three apps of which one is a system app, mode 0 ends with filter[0] at
            // 2 while origin[0] reaches 3.
            if (manager.scanMode == 2) {
                filter[0] = 1 + filter[0];
                installedApps.put(packageinfo.packageName, appinfo);
                manager.engine.listener.onAppScanned(appinfo);
                manager.engine.listener.onBackupProgress(filter[0]);
            } else if (manager.scanMode == 1 &&  systemApp) {
                filter[0] = 1 + filter[0];
                installedApps.put(packageinfo.packageName, appinfo);
                manager.engine.listener.onAppScanned(appinfo);
                manager.engine.listener.onBackupProgress(filter[0]);
            } else if (manager.scanMode == 0 &&  !systemApp) {
                filter[0] = 1 + filter[0];
                installedApps.put(packageinfo.packageName, appinfo);
                manager.engine.listener.onAppScanned(appinfo);
                manager.engine.listener.onBackupProgress(filter[0]);
            }
            // The backed flag and the packageMap entry apply to every parsed app, admitted or not,
            // and the flag is set after onAppScanned has already received this object.
            if (backedUpApps.containsKey(appinfo.getPackageName()))
                appinfo.setBacked(true);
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
