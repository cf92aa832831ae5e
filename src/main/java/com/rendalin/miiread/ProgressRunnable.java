/*
 * Writes a whole-number percentage into the progress dialog's content TextView, reaching the
 * dialog through the listener's shared dialogs array.
 */
package com.rendalin.miiread;

import android.annotation.SuppressLint;
import android.widget.TextView;

import com.rendalin.apkthrough.R;

/**
 * 进度文本更新
 */

class ProgressRunnable implements Runnable {
    final float percent;
    final BackupProgressListener owner;

    ProgressRunnable(BackupProgressListener owner, float percent){
        this.owner = owner;
        this.percent = percent;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void run() {
        // The cast truncates rather than rounds, so 99.9 shows as "99%".
        final int progress = (int) percent;
        TextView contentView = owner.dialogs[0].findViewById(R.id.content);
        contentView.setText(progress + "%");
    }
}
