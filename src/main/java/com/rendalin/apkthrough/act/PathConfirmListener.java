package com.rendalin.apkthrough.act;

import android.view.View;

import com.rendalin.miiread.UpdateUtils;

import java.io.FileNotFoundException;

class PathConfirmListener implements View.OnClickListener {
    final ActHome home;
    final String path;

    PathConfirmListener(ActHome home, String path) {
        this.home = home;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        // The dialog closes first. The app exits only if installApk returns without throwing;
        // a missing package file is told in a toast.
        this.home.updateDialog.cancel();
        try {
            UpdateUtils.installApk(this.home, this.path);
            this.home.exitApp();
        } catch (FileNotFoundException e) {
            this.home.showToast("安装包不存在!");
        }
    }
}
