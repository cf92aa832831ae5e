/*
 * Blends two ARGB colours for a colour animation, keeping one shared instance. Red, green and blue
 * are converted to linear light with exponent 2.2, mixed, and converted back, while alpha is mixed
 * directly.
 */
package com.rendalin.miiread;

import android.animation.TypeEvaluator;

import androidx.annotation.NonNull;

/**
 * 伽马校正的颜色插值器
 */
public class GammaColorEvaluator implements TypeEvaluator<Integer> {

    private static final GammaColorEvaluator instance = new GammaColorEvaluator();

    @NonNull
    public static GammaColorEvaluator getInstance() {
        return instance;
    }

    @NonNull
    @Override
    public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
        //红色占比
        float startR = (float) Math.pow((startValue >> 16 & 0xff) / 255f, 2.2);
        //绿色占比
        float startG = (float) Math.pow((startValue >> 8 & 0xff) / 255f, 2.2);
        //蓝色占比
        float startB = (float) Math.pow((startValue & 0xff) / 255f, 2.2);
        //透明度占比
        float startA = (startValue >> 24 & 0xff) / 255f;

        float endR = (float) Math.pow((endValue >> 16 & 0xff) / 255f, 2.2);
        float endG = (float) Math.pow((endValue >> 8 & 0xff) / 255f, 2.2);
        float endB = (float) Math.pow((endValue & 0xff) / 255f, 2.2);
        float endA = (endValue >> 24 & 0xff) / 255f;

        // Mixing in linear space: black 0xFF000000 to white 0xFFFFFFFF at fraction 0.5 gives
        // linear 0.5, then 0.5^(1/2.2) ≈ 0.7297, times 255 ≈ 186, not 128.
        startR += fraction * (endR - startR);
        startG += fraction * (endG - startG);
        startB += fraction * (endB - startB);
        startA += fraction * (endA - startA);

        startR = (float) Math.pow(startR, 1.0 / 2.2) * 255f;
        startG = (float) Math.pow(startG, 1.0 / 2.2) * 255f;
        startB = (float) Math.pow(startB, 1.0 / 2.2) * 255f;
        startA = startA * 255f;

        // An alpha of 128 or more lands in the sign bit, so the packed int is negative, as Android
        // colour ints are.
        return Math.round(startA) << 24 | Math.round(startR) << 16 | Math.round(startG) << 8 | Math.round(startB);
    }
}
