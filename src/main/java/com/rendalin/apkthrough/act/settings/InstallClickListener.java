package com.rendalin.apkthrough.act.settings;

import android.view.View;

import com.rendalin.miiread.UpdateUtils;

import java.io.FileNotFoundException;

/**
 * Closes the dialog before installing.
 */
class InstallClickListener implements View.OnClickListener {
    final ActSettings activity;
    final String apkPath;

    InstallClickListener(ActSettings actSettings, String apkPath) {
        this.activity = actSettings;
        this.apkPath = apkPath;
    }

    @Override
    public void onClick(View view) {
        this.activity.updateDialog.cancel();
        try {
            // The app exits only if installApk does not throw FileNotFoundException. If it does
            // throw, the app stays open and says the package file is missing.
            UpdateUtils.installApk(this.activity, this.apkPath);
            this.activity.exitApp();
        } catch (FileNotFoundException unused) {
            this.activity.showToast("安装包不存在!");
        }
    }
}
