/*
 * Installs the app, reports it through the adapter's appStateListener, then cancels the progress
 * dialog held in the listener's shared array.
 */
package com.rendalin.miiread;

/**
 * 完成后安装并关闭进度框
 */

class InstallRunnable implements Runnable {
    final BackupProgressListener outer;

    InstallRunnable(BackupProgressListener outer){
        this.outer = outer;
    }

    @Override
    public void run() {
        ApkInstaller.install(outer.owner.host.activity, outer.owner.app);
        outer.owner.host.appStateListener.onAppScanned(outer.owner.app);
        outer.dialogs[0].cancel();
    }
}
