/*
 * Adapts a ViewUtils.OnApplyWindowInsetsListener to the androidx listener type. It keeps the
 * padding given at construction and passes a fresh copy of it on every inset pass, so the receiver
 * can change that copy without changing what later passes get.
 */
package com.google.android.material.internal;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

final class RelativePaddingInsetsListener implements OnApplyWindowInsetsListener {
    final ViewUtils.OnApplyWindowInsetsListener listener;
    /**
     * This object is never passed on itself; only copies made in onApplyWindowInsets reach the
     * listener.
     */
    final ViewUtils.RelativePadding initialPadding;

    RelativePaddingInsetsListener(ViewUtils.OnApplyWindowInsetsListener listener, ViewUtils.RelativePadding padding) {
        this.listener = listener;
        this.initialPadding = padding;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // Each inset pass builds a new RelativePadding from the stored one and returns the
        // listener's result as is.
        return this.listener.onApplyWindowInsets(view, windowInsetsCompat, new ViewUtils.RelativePadding(this.initialPadding));
    }
}
