/*
 * Gives the update dialog's root view a solid background in the given color and passes
 * DrawableHelper a value taken from the view's laid-out size, which is why it runs as a global
 * layout listener.
 */
package com.rendalin.apkthrough.act.settings;

import android.view.View;
import android.view.ViewTreeObserver;

import com.rendalin.miiread.DrawableHelper;

class ViewBackgroundListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ActSettings activity;
    final int backgroundColor;
    final View view;

    ViewBackgroundListener(ActSettings actSettings, View view, int backgroundColor) {
        this.activity = actSettings;
        this.view = view;
        this.backgroundColor = backgroundColor;
    }

    @Override
    public void onGlobalLayout() {
        // The value is the shorter side over 20 in integer math: 600 by 400 gives 20, and before
        // layout both sides are 0, which gives 0.
        this.view.setBackgroundDrawable(DrawableHelper.createSolidDrawable(0, Math.min(this.view.getWidth(), this.view.getHeight()) / 20, 0, this.backgroundColor));
    }
}
