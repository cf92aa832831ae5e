/*
 * Builds the list of backed-up archives shown on the third page, working on a background thread.
 * run lists the files in UpdateUtils.APK_DIR, sorts them with ApkFileComparator and asks the
 * PackageManager to parse each one. An archive whose package is already in AppMain's packageMap
 * reuses that entry; any other archive gets a new AppInfo filled from the archive itself. After
 * each accepted file, the growing list is posted to the activity as a ScanResultTask.
 */
package com.rendalin.apkthrough.act;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.format.Formatter;

import com.rendalin.apkthrough.AppMain;
import com.rendalin.miiread.AppInfo;
import com.rendalin.miiread.UpdateUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

class ApkScanner implements Runnable {
    final ScanPageListener owner;

    ApkScanner(ScanPageListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        File[] files = new File(UpdateUtils.APK_DIR).listFiles();
        // listFiles returns null when the folder is missing or cannot be read; nothing is posted
        // then, and backedAdapter keeps whatever it held.
        if (files == null) return;

        List<File> fileList = new ArrayList<>(Arrays.asList(files));
        // The order set here is the order in which entries are appended to the list and reach the
        // adapter.
        Collections.sort(fileList, new ApkFileComparator(this));

        PackageManager pm = this.owner.activity.getPackageManager();
        List<AppInfo> scanned = new ArrayList<>();

        for (File file : fileList) {
            // Flags 0 asks only for basic package fields; a null result means the file could not
            // be parsed as a package, and it is skipped.
            PackageInfo pkg = pm.getPackageArchiveInfo(file.getAbsolutePath(), 0);
            if (pkg == null) continue;

            AppInfo candidate = AppMain.getInstance().packageMap.get(pkg.packageName);
            // A package the app already knows is only marked backed and pointed at this file; its
            // icon, name and size stay as they were.
            if (candidate != null) {
                candidate.setBacked(true);
                candidate.setAbsolutePath(file.getAbsolutePath());
            } else {
                try {
                    candidate = new AppInfo(pkg.packageName, file.getAbsolutePath(), pkg.versionCode);
                    candidate.setBacked(true);
                    ApplicationInfo appInfo = pkg.applicationInfo;
                    // The icon and label are read from the archive itself, which older systems
                    // leave unset on an uninstalled package.
                    appInfo.sourceDir = appInfo.publicSourceDir = file.getAbsolutePath();
                    candidate.setIcon(appInfo.loadIcon(pm));
                    candidate.setAppName(appInfo.loadLabel(pm).toString());
                    // Size is stored twice: as a human-readable string formatted for the activity,
                    // and as the raw byte count through setApkSizeLong.
                    candidate.setApkSize(Formatter.formatFileSize(this.owner.activity, file.length()));
                    candidate.setInstallTime(pkg.firstInstallTime);
                    candidate.setApkSizeLong(file.length());
                    // Each flag test maps one bit of ApplicationInfo.flags onto a boolean; for
                    // example, FLAG_SYSTEM clear and FLAG_EXTERNAL_STORAGE set give userApp true
                    // and SD true.
                    if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                        candidate.setUserApp(false);
                    } else {
                        candidate.setUserApp(true);
                    }

                    if ((appInfo.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0) {
                        candidate.setSD(true);
                    } else {
                        candidate.setSD(false);
                    }
                } catch (Exception e) {
                    // Skipped if it could not be created; otherwise kept with the details read so far
                }
            }

            if (candidate != null) {
                scanned.add(candidate);
                // Every pending callback and message on the activity's handler is removed before
                // the current list is posted; each ScanResultTask copies the list when it runs.
                this.owner.activity.getHandler().removeCallbacksAndMessages(null);
                this.owner.activity.post(new ScanResultTask(this, scanned));
            }
        }
    }
}
