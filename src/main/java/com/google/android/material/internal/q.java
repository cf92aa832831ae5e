package com.google.android.material.internal;

import android.graphics.Typeface;

import com.rendalin.miiread.FontCallback;

/**
 * Font callback of r: once a font has loaded (or failed to), the text must be measured again.
 */
final class q extends FontCallback {
    final r a;

    q(r helper) {
        this.a = helper;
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
        this.a.a(true);
        r.a callback = this.a.e.get();
        if (callback != null) {
            callback.a();
        }
    }
}
