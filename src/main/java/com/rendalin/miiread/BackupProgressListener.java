/*
 * Turns the engine's byte counts into a percent and does no UI work itself. onProgress posts a
 * ProgressRunnable and onStart posts an InstallRunnable to owner.host.handler, and the dialogs
 * array is held by reference.
 */
package com.rendalin.miiread;

import android.app.Dialog;

/**
 * 进度监听器
 */

class BackupProgressListener implements BackupEngine.ProgressListener {
    final Dialog[] dialogs;
    final InstallClickListener owner;
    /**
     * The division is done in float, so a total of 0 from onTotal makes the percent Infinity, or
     * NaN when read is also 0.
     */
    long total;

    BackupProgressListener(InstallClickListener owner, Dialog[] dialogs) {
        this.owner = owner;
        this.dialogs = dialogs;
        // total starts at 1, not 0, so progress reported before onTotal gives a finite percent.
        total = 1;
    }

    @Override
    public void onTotal(long total) {
        this.total = total;
    }

    @Override
    public void onProgress(long read) {
        // Example: 512 read of 2048 gives 25.0.
        float percent = read * 100f / total;
        owner.host.handler.post(new ProgressRunnable(this, percent));
    }

    @Override
    public void onStart() {
        owner.host.handler.post(new InstallRunnable(this));
    }
}
