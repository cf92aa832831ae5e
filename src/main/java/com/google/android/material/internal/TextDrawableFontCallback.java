/*
 * TextDrawableHelper passes this callback to its FontApplier calls. A finished load and a failed
 * load take the same path: the cached width is marked stale, and then the delegate, if it is still
 * reachable, is told that the text size changed.
 */
package com.google.android.material.internal;

import android.graphics.Typeface;

import com.rendalin.miiread.FontCallback;

/**
 * Font callback of TextDrawableHelper: once a font has loaded (or failed to), the text must be measured again.
 */
final class TextDrawableFontCallback extends FontCallback {
    final TextDrawableHelper helper;

    TextDrawableFontCallback(TextDrawableHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onLoaded(Typeface typeface, boolean fontWeightAdjusted) {
        remeasure();
    }

    @Override
    public void onFailure(int reason) {
        remeasure();
    }

    private void remeasure() {
        // This is set first so that a delegate which measures inside onTextSizeChange gets a fresh
        // width and not the cached one.
        this.helper.setTextWidthDirty(true);
        TextDrawableHelper.TextDrawableDelegate callback = this.helper.delegate.get();
        if (callback != null) {
            callback.onTextSizeChange();
        }
    }
}
