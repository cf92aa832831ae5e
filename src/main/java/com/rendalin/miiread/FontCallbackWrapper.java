package com.rendalin.miiread;

import android.graphics.Typeface;
import android.text.TextPaint;

import androidx.annotation.NonNull;

/**
 * Applies a loaded typeface to the paint before handing it on to the wrapped {@link FontCallback}.
 */
class FontCallbackWrapper extends FontCallback {
    final FontApplier applier;
    final TextPaint paint;
    final FontCallback callback;

    /**
     * Holds the applier, paint and wrapped callback for use when loading finishes.
     */
    FontCallbackWrapper(FontApplier fontApplier, TextPaint paint, FontCallback callback) {
        this.applier = fontApplier;
        this.paint = paint;
        this.callback = callback;
    }

    @Override
    public void onLoaded(@NonNull Typeface typeface, boolean isFallback) {
        // The typeface is applied first, so the wrapped callback sees an already styled paint.
        applier.applyTypeface(paint, typeface);
        callback.onLoaded(typeface, isFallback);
    }

    @Override
    public void onFailure(int failCode) {
        // On failure the paint is left unchanged.
        callback.onFailure(failCode);
    }
}
