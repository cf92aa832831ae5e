/*
 * On each global layout pass, gives the view a new solid background in the stored color. The
 * second argument is one twentieth of the view's shorter side; for a 400 by 100 view that is 100 /
 * 20 = 5.
 */
package com.rendalin.apkthrough.act;

import android.view.View;
import android.view.ViewTreeObserver;

import com.rendalin.miiread.DrawableHelper;

class BackgroundLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ActHome home;
    final View view;
    final int color;

    BackgroundLayoutListener(ActHome home, View view, int color) {
        this.home = home;
        this.view = view;
        this.color = color;
    }

    @Override
    public void onGlobalLayout() {
        view.setBackgroundDrawable(DrawableHelper.createSolidDrawable(
                0,
                Math.min(view.getWidth(), view.getHeight()) / 20,
                0,
                color));
    }
}
