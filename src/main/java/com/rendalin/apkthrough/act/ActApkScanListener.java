/*
 * Receives callbacks from the backup engine for ActHome and turns them into changes to the
 * activity's apps list and into tasks posted to the activity. onStart clears the list and the
 * backup map. Each scanned APK is then added only when no backup of the same package is at least
 * as new. onRestoreResult prunes entries that were added before the backup map arrived. Progress
 * values and the full scan map are only stored in fields, and most of the remaining callbacks just
 * log.
 */
package com.rendalin.apkthrough.act;

import android.annotation.SuppressLint;
import android.util.Log;

import com.rendalin.miiread.AppInfo;
import com.rendalin.miiread.BackupEngine;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

class ActApkScanListener implements BackupEngine.EngineListener {
    Map<String, AppInfo> allApks;
    int backupProgress;
    final ActHome activity;
    Map<String, AppInfo> backedUpApks;
    int scanProgress;

    ActApkScanListener(ActHome actHome) {
        this.activity = actHome;
        this.allApks = new TreeMap();
        this.backedUpApks = new TreeMap();
    }

    /**
     * Adds the APK unless a same-package backup has an equal or higher version code. Apps
     * scanned before this scan's onRestoreResult are checked again there. A completion task is
     * posted for every scanned APK, not once per scan.
     */
    private void handleScannedApk(AppInfo appInfo) {
        AppInfo backup = this.backedUpApks.get(appInfo.getPackageName());
        // For example, a backup with version code 5 and a scanned APK with 6 adds the app, while
        // equal codes of 6 and 6 leave it out.
        if (backup == null || backup.getVersionCode() < appInfo.getVersionCode()) {
            this.activity.apps.add(appInfo);
        }
        this.activity.post(new ScanCompleteTask(this));
    }

    @Override
    public void onRestoreResult(Map<String, AppInfo> map) {
        // The map reference is replaced, so later handleScannedApk calls compare against this map.
        this.backedUpApks = map;
        // Apps listed before the backup folder was read are checked again against it.
        for (Iterator<AppInfo> it = this.activity.apps.iterator(); it.hasNext(); ) {
            AppInfo app = it.next();
            AppInfo backup = map.get(app.getPackageName());
            // This uses the same rule as handleScannedApk, so an app is kept only when it is
            // strictly newer than its backup.
            if (backup != null && backup.getVersionCode() >= app.getVersionCode()) {
                it.remove();
            }
        }
        this.activity.post(new ScanCompleteTask(this));
    }

    @Override
    public void onRestoreStart() {
        Log.e("TAG", "waitForScan");
    }

    @Override
    public void onRestoreComplete() {
        Log.e("TAG", "onCancelScan");
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public void onStart() {
        this.activity.needScan = false;
        // The backup folder's map is empty until this scan's onRestoreResult supplies it.
        this.backedUpApks = new TreeMap();
        // Apps from an earlier scan are dropped so the new scan rebuilds the list from scratch.
        this.activity.apps.clear();
        this.activity.post(new BackupStartTask(this));
        Log.e("TAG", "onScanStart");
    }

    @Override
    public void onPause() {
        Log.e("TAG", "onStartBackup");
    }

    @Override
    public void onResume() {
        Log.e("TAG", "onCancelBackup");
    }

    @Override
    public void onAppScanned(AppInfo appInfo) {
        handleScannedApk(appInfo);
    }

    @Override
    public void onScanProgress(int progress) {
        // Only the latest value is kept, and no task is posted here.
        this.scanProgress = progress;
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public void onCancelled() {
        this.activity.post(new ScanReadyTask(this));
        Log.e("TAG", "onScanDone");
    }

    @Override
    public void onScanResult(Map<String, AppInfo> map) {
        this.allApks = map;
        Log.e("TAG", "onApkAllGot");
    }

    @Override
    public void onError(String message) {
        Log.e("TAG", "onBackupErr:: " + message);
    }

    @Override
    public void onScanItem(int code, String message) {
        // The code and message are handed to the posted task unchanged.
        this.activity.post(new BackupDoneTask(this, code, message));
    }

    @Override
    public void onBackupProgress(int progress) {
        this.backupProgress = progress;
    }

    @Override
    public void onBackupComplete() {
        this.activity.post(new RefreshLabelTask(this));
        Log.e("TAG", "onBackupDone");
    }

    @Override
    public void onWarning(String message) {
        Log.e("TAG", "onScanErr:: " + message);
    }
}
