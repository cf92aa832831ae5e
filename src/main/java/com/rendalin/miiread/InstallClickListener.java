/*
 * Click handler for an app entry. An app that is already backed up is installed at once. Otherwise
 * a loading dialog showing "0%" opens and BackupEngine backs the app up, reporting through a
 * BackupProgressListener that shares the dialog.
 */
package com.rendalin.miiread;

import android.app.Dialog;
import android.view.View;

/**
 * 点击安装
 */

class InstallClickListener implements View.OnClickListener {

    final AppInfo app;
    final ApkListAdapter host;

    InstallClickListener(ApkListAdapter host, AppInfo app) {
        this.host = host;
        this.app = app;
    }

    @Override
    public void onClick(View v) {
        if (app.isBacked()) {
            ApkInstaller.install(host.activity, app);
        } else {
            final Dialog dialog = DialogUtils.showLoadingDialog(host.activity, "0%", false, false);
            // This one-element array lets the listener and its runnables reach, update and finally
            // cancel the same dialog.
            final Dialog[] dialogs = {dialog};
            BackupEngine.getInstance().backupApp(host.activity, app, new BackupProgressListener(this, dialogs));
        }
    }
}
