/*
 * Handles one file of a restore scan under the engine lock: .temp files are deleted, other files
 * are parsed as package archives and stored by package name. currents[0] counts every file
 * handled, so the task that brings it to files.length publishes the packages map through
 * onRestoreResult and sets scanStatus to Over.
 */
package com.rendalin.miiread;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.util.Map;

class PackageScanTask implements Runnable {

    final ScanTask manager;
    final int currents[];
    final File file;
    final Map packages;
    final File[] files;

    PackageScanTask(ScanTask scanTask, int[] currents, File file, Map map, File[] files) {
        manager = scanTask;
        this.currents = currents;
        this.file = file;
        packages = map;
        this.files = files;
    }

    @Override
    public void run() {
        try {
            manager.engine.lock.lock();
            if (manager.engine.cancelled.get()) {
                return;
            }
            currents[0] = 1 + currents[0];
            // A failed delete is reported through onError with the file name; the file still
            // counts toward currents[0].
            if (file.getName().endsWith(".temp")) {
                if (!file.delete())
                    manager.engine.listener.onError((new StringBuilder()).append("\u5220\u9664.temp\u6587\u4EF6\u5931\u8D25:: fileName = ").append(file.getName()).toString());
            } else {
                PackageInfo packageinfo = manager.packageManager.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
                if (packageinfo != null) {
                    AppInfo appinfo = new AppInfo(packageinfo.packageName, file.getAbsolutePath(), packageinfo.versionCode);
                    // A later archive with the same package name replaces the earlier entry, and
                    // progress is reported only for archives that parse.
                    packages.put(packageinfo.packageName, appinfo);
                    manager.engine.listener.onScanProgress(currents[0]);
                }
            }
            if (currents[0] == files.length)
                    {
                manager.engine.listener.onRestoreResult(packages);
                manager.engine.scanStatus = BackupEngine.EngineState.Over;
                // Whichever of the two scans ends second fires onCancelled.
                if (manager.engine.backupStatus == BackupEngine.EngineState.Over) {
                    manager.engine.listener.onCancelled();
                }
            }
        } finally {
            manager.engine.lock.unlock();
        }
    }
}
