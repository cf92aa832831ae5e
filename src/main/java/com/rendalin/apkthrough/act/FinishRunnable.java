/*
 * Finishes the given activity when run; ActivityEx.recreate posts it one second after starting the
 * replacement.
 */
package com.rendalin.apkthrough.act;

class FinishRunnable implements Runnable {
    final ActivityEx activity;

    FinishRunnable(ActivityEx activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
