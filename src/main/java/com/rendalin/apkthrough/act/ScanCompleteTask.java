/*
 * Reports a finished run by passing the home activity's app count and the listener's
 * backupProgress to showBackupResult.
 */
package com.rendalin.apkthrough.act;

import com.rendalin.miiread.CommonUtils;

class ScanCompleteTask extends CommonUtils.Action {
    final ActApkScanListener state;

    ScanCompleteTask(ActApkScanListener state) {
        this.state = state;
    }

    @Override
    public void execute() {
        ActHome activity = this.state.activity;
        activity.showBackupResult(activity.apps.size(), this.state.backupProgress);
    }
}
