/*
 * Reports every touch event as handled, so the view it is set on ignores touches. BackupStartTask
 * installs it on the refresh layout.
 */
package com.rendalin.apkthrough.act;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {
    final BackupStartTask owner;

    ConsumeTouchListener(BackupStartTask owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
