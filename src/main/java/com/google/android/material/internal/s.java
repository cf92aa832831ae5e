package com.google.android.material.internal;

import android.animation.ValueAnimator;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Scales the text view uniformly on both axes; the animator must supply Float values or the cast
 * fails.
 */
class s implements ValueAnimator.AnimatorUpdateListener {
    final TextScale b;
    final TextView a;

    s(TextScale scale, TextView textView) {
        this.b = scale;
        this.a = textView;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public void onAnimationUpdate(@NonNull ValueAnimator valueAnimator) {
        float value = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        this.a.setScaleX(value);
        this.a.setScaleY(value);
    }
}
