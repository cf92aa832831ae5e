package com.rendalin.apkthrough.act;

import android.widget.TextView;

import com.rendalin.apkthrough.R;
import com.rendalin.miiread.CommonUtils;

/**
 * Runs when a backup ends: shows the time just saved, then sets the action button's label to the
 * refresh string.
 */
class RefreshLabelTask extends CommonUtils.Action {
    final ActApkScanListener listener;

    RefreshLabelTask(ActApkScanListener actApkScanListener) {
        this.listener = actApkScanListener;
    }

    @Override
    public void execute() {
        this.listener.activity.showLastBackupTime();
        ((TextView) this.listener.activity.findViewById(R.id.action)).setText(this.listener.activity.getResources().getString(R.string.refresh));
    }
}
