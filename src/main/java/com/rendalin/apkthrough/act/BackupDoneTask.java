/*
 * Updates the backup screen once a backup finishes: execute finds a progress bar and two text
 * views on the owner's activity and fills them from the progress value and file path captured when
 * the task was built.
 */
package com.rendalin.apkthrough.act;

import android.widget.TextView;

import com.rendalin.apkthrough.R;
import com.rendalin.apkthrough.widget.UINumberProgressbar;
import com.rendalin.miiread.CommonUtils;

class BackupDoneTask extends CommonUtils.Action {
    final String filePath;
    final int progress;
    final ActApkScanListener owner;

    BackupDoneTask(ActApkScanListener owner, int progress, String filePath) {
        this.owner = owner;
        this.progress = progress;
        this.filePath = filePath;
    }

    /**
     * The same progress number is used twice: it is set on the bar, then turned into text and
     * passed as the format argument of the done string.
     */
    @Override
    public void execute() {
        ((UINumberProgressbar) this.owner.activity.findViewById(R.id.progress)).setProgress(this.progress);
        ((TextView) this.owner.activity.findViewById(R.id.filePath)).setText(this.filePath);
        ((TextView) this.owner.activity.findViewById(R.id.doneAll)).setText(String.format(this.owner.activity.getResources().getString(R.string.app_backup_done), String.valueOf(this.progress)));
    }
}
