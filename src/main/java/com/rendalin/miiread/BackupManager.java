/*
 * Keeps the BackupEngine from getInstance so that shutdown can cancel its work first and only then
 * stop its executor. The AppMain argument is not stored.
 */
package com.rendalin.miiread;

import com.rendalin.apkthrough.AppMain;

/**
 * The application's handle on the shared BackupEngine.
 */
public class BackupManager {
    private final BackupEngine engine;

    public BackupManager(AppMain app) {
        this.engine = BackupEngine.getInstance();
    }

    /**
     * Cancels the engine's work and stops its executor; tasks already running may still finish.
     */
    public void shutdown() {
        engine.cancel();
        engine.executor.shutdown();
    }
}
