/*
 * A named Thread whose run makes a single call, CommonUtils.loadConfigJson. That call leaves the
 * caller's thread only when start is called; calling run directly keeps it on the caller's thread.
 */
package com.rendalin.apkthrough;

import com.rendalin.miiread.CommonUtils;

/**
 * Runs the ads config load off the main thread, then ends.
 */
class ConfigLoadThread extends Thread {
    final AppMain app;

    ConfigLoadThread(AppMain appMain, String name) {
        super(name);
        this.app = appMain;
    }

    @Override
    public void run() {
        CommonUtils.loadConfigJson();
    }
}
