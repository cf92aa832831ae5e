/*
 * Submits one BackupFileTask per list index to the engine's pool. Submission stops early once
 * cancelled, and the shared counter array lets tasks detect when all have finished.
 */
package com.rendalin.miiread;

import java.util.List;

class BackupDispatcher implements Runnable {
    final BackupEngine engine;
    final List items;

    BackupDispatcher(BackupEngine engine, List items) {
        this.engine = engine;
        this.items = items;
    }

    public void run() {
        final int[] counter = {0};
        for (int i = 0; i < items.size(); i++) {
            if (engine.cancelled.get())
                break;
            engine.executor.execute(new BackupFileTask(this, counter, i));
        }
    }
}
