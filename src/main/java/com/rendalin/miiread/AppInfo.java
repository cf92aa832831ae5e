/*
 * A mutable holder with getters and setters and no other logic. The constructor sets only the
 * package name, path and version code; the other fields stay null, 0 or false until their setters
 * are called. ApkListAdapter shows the name, icon, size text and version in a row and filters on
 * the name, and ApkInstaller reads the path and the name to choose a file.
 */
package com.rendalin.miiread;

import android.graphics.drawable.Drawable;

/**
 * One installed app or one APK file of the backup folder.
 */
public class AppInfo {
    private String packageName;
    /**
     * This may be null; ApkListAdapter.filter skips apps that have no name.
     */
    private String appName;
    /**
     * When this starts with UpdateUtils.APK_DIR, ApkInstaller installs from this file directly;
     * otherwise it builds a path in APK_DIR from appName.
     */
    private String absolutePath;
    private int versionCode;
    private Drawable icon;
    /**
     * This text is shown as it is in the row's size view. apkSizeLong is a separate number, and
     * nothing in this class keeps the two in step.
     */
    private String apkSize;
    private long apkSizeLong;
    private long installTime;
    private boolean userApp;
    private boolean SD;
    private boolean backed;

    public AppInfo(String packageName, String absolutePath, int versionCode) {
        this.packageName = packageName;
        this.absolutePath = absolutePath;
        this.versionCode = versionCode;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAbsolutePath() {
        return absolutePath;
    }

    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public String getApkSize() {
        return apkSize;
    }

    public void setApkSize(String apkSize) {
        this.apkSize = apkSize;
    }

    public long getApkSizeLong() {
        return apkSizeLong;
    }

    public void setApkSizeLong(long apkSizeLong) {
        this.apkSizeLong = apkSizeLong;
    }

    public long getInstallTime() {
        return installTime;
    }

    public void setInstallTime(long installTime) {
        this.installTime = installTime;
    }

    public boolean isUserApp() {
        return userApp;
    }

    public void setUserApp(boolean userApp) {
        this.userApp = userApp;
    }

    public boolean isSD() {
        return SD;
    }

    public void setSD(boolean SD) {
        this.SD = SD;
    }

    public boolean isBacked() {
        return backed;
    }

    public void setBacked(boolean backed) {
        this.backed = backed;
    }
}
