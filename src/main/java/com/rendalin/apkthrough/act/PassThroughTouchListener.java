/*
 * Reports no touch event as handled, so the view keeps its normal touch behavior. ScanReadyTask
 * installs it in place of ConsumeTouchListener.
 */
package com.rendalin.apkthrough.act;

import android.view.MotionEvent;
import android.view.View;

class PassThroughTouchListener implements View.OnTouchListener {
    final ScanReadyTask owner;

    PassThroughTouchListener(ScanReadyTask owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
