/*
 * Applies each animated value as both the X and the Y scale of the text view, which scales it
 * about its pivot. For example, 1.0 keeps its size and 0.5 halves it.
 */
package com.google.android.material.internal;

import android.animation.ValueAnimator;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Scales the text view uniformly on both axes; the animator must supply Float values or the cast
 * fails.
 */
class TextScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final TextScale scale;
    final TextView textView;

    TextScaleUpdateListener(TextScale scale, TextView textView) {
        this.scale = scale;
        this.textView = textView;
    }

    @Override
    public void onAnimationUpdate(@NonNull ValueAnimator valueAnimator) {
        float value = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        // Using the same value on both axes keeps the text's aspect ratio.
        this.textView.setScaleX(value);
        this.textView.setScaleY(value);
    }
}
