/*
 * Puts the home screen into its busy state when a backup starts. It disables the mode spinner and
 * the folder view, sets the action label to app_one_key_backup, and shows the progress panel with
 * the bar, the path and the done count reset to zero.
 */
package com.rendalin.apkthrough.act;

import android.view.View;
import android.widget.TextView;

import com.rendalin.apkthrough.R;
import com.rendalin.miiread.CommonUtils;

class BackupStartTask extends CommonUtils.Action {
    final ActApkScanListener state;

    BackupStartTask(ActApkScanListener state) {
        this.state = state;
    }

    @Override
    public void execute() {
        this.state.activity.modeSpinner.setEnabled(false);
        this.state.activity.openFolderText.setEnabled(false);
        TextView action = this.state.activity.findViewById(R.id.action);
        action.setText(this.state.activity.getResources().getString(R.string.app_one_key_backup));
        // Because ConsumeTouchListener returns true, a pull cannot start a refresh while the
        // backup runs; setRefreshing(false) stops any spinner already showing.
        this.state.activity.swipeRefresh.setOnTouchListener(new ConsumeTouchListener(this));
        this.state.activity.swipeRefresh.setRefreshing(false);
        this.state.activity.findViewById(R.id.checkingProgress).setVisibility(View.VISIBLE);
        this.state.activity.progressBar.setProgress(0);
        ((TextView) this.state.activity.findViewById(R.id.filePath)).setText("");
        ((TextView) this.state.activity.findViewById(R.id.doneAll)).setText(String.format(this.state.activity.getString(R.string.app_backup_done), "0"));
    }
}
