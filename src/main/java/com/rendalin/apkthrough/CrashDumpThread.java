package com.rendalin.apkthrough;

import com.rendalin.miiread.CommonUtils;

/**
 * Runs the ads config load off the main thread, then ends.
 */
class CrashDumpThread extends Thread {
    final AppMain app;

    CrashDumpThread(AppMain appMain, String name) {
        super(name);
        this.app = appMain;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        CommonUtils.loadConfigJson();
    }
}
