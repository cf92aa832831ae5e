/*
 * Animator listener that copies the animated angle into the loading view's rotation, raises
 * sweepAngle from 0 to 360 over the first half of each cycle and back to 0 over the second, then
 * redraws.
 */
package com.rendalin.apkthrough.widget;

import android.animation.ValueAnimator;

class LoadingAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final UISearchLoadingView view;

    LoadingAnimatorListener(UISearchLoadingView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        view.rotation =  (float) valueAnimator.getAnimatedValue();
        // At fraction 0.25 the sweep is 720 × 0.25 = 180; at 0.75 it is 720 × (1 - 0.75) = 180
        // again.
        if (valueAnimator.getAnimatedFraction() < 0.5f) {
            view.sweepAngle =  360 * 2 * valueAnimator.getAnimatedFraction();
        } else {
            view.sweepAngle = 360 * 2 * (1 - valueAnimator.getAnimatedFraction());
        }
        view.invalidate();
    }
}
