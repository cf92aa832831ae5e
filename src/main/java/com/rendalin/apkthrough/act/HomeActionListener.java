/*
 * Dispatches clicks on the home screen's action, open-folder and setting views. For the first two,
 * the backup engine on ActHome decides the outcome: while getStatus or getRestoreStatus is
 * Running, the tap only shows a wait message. Otherwise the action view either starts a scan or a
 * backup, and the folder view opens ActApkMng. Setting opens ActSettings with no checks.
 */
package com.rendalin.apkthrough.act;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.rendalin.apkthrough.R;
import com.rendalin.apkthrough.act.settings.ActSettings;
import com.rendalin.miiread.BackupEngine;
import com.rendalin.miiread.PermissionHelper;

class HomeActionListener implements View.OnClickListener {
    final ActHome home;

    HomeActionListener(ActHome home) {
        this.home = home;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action:
                // The checks run in order. A Running getStatus shows wait_for_checking before
                // restore status is looked at. A Running restore shows wait_for_backup. A restore
                // that is Over starts a new scan instead of a backup.
                if (this.home.backupTask.getStatus() == BackupEngine.EngineState.Running) {
                    this.home.showToast(this.home.getResources().getString(R.string.wait_for_checking));
                } else if (this.home.backupTask.getRestoreStatus() == BackupEngine.EngineState.Running) {
                    this.home.showToast(this.home.getResources().getString(R.string.wait_for_backup));
                } else if (this.home.backupTask.getRestoreStatus() == BackupEngine.EngineState.Over) {
                    this.home.backupTask.scan(this.home);
                } else if (!PermissionHelper.isSettingsPending()) {
                    boolean granted = PermissionHelper.create(this.home).requestPermissions(ActHome.STORAGE_PERMISSION_REQUEST, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
                    if (granted && this.home.apps.size() > 0) {
                        this.home.backupTask.restore(this.home.apps);
                    }
                }
                break;
            case R.id.openFolder:
                if (this.home.backupTask.getStatus() == BackupEngine.EngineState.Running) {
                    this.home.showToast(this.home.getResources().getString(R.string.wait_for_checking));
                } else if (this.home.backupTask.getRestoreStatus() == BackupEngine.EngineState.Running) {
                    this.home.showToast(this.home.getResources().getString(R.string.wait_for_backup));
                } else {
                    Intent intent = new Intent(this.home, ActApkMng.class);
                    this.home.startActivity(intent);
                    // The new screen slides in from the right while the home screen stays in place
                    // under it.
                    this.home.overridePendingTransition(R.anim.slide_in_right, R.anim.tran_stay);
                }
                break;
            case R.id.setting:
                this.home.startActivity(new Intent(this.home, ActSettings.class));
                break;
        }
    }
}
