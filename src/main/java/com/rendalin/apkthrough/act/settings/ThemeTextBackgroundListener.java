/*
 * Sets the update dialog's confirm button background on each global layout pass, building a
 * pressed drawable from the two colors passed in; it does the same work as the cancel button's
 * listener, and nothing removes it.
 */
package com.rendalin.apkthrough.act.settings;

import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.rendalin.miiread.DrawableHelper;

class ThemeTextBackgroundListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ActSettings activity;
    final int color;
    final int backgroundColor;
    final TextView textView;

    ThemeTextBackgroundListener(ActSettings actSettings, TextView textView, int pressedColor, int backgroundColor) {
        this.activity = actSettings;
        this.textView = textView;
        this.color = pressedColor;
        this.backgroundColor = backgroundColor;
    }

    @Override
    public void onGlobalLayout() {
        this.textView.setBackgroundDrawable(DrawableHelper.createPressedGradientDrawableNoRadius(this.color, this.backgroundColor));
    }
}
