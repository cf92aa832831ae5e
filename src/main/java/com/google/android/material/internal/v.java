package com.google.android.material.internal;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

final class v implements OnApplyWindowInsetsListener {
    final x.a a;
    final x.b b;

    v(x.a listener, x.b padding) {
        this.a = listener;
        this.b = padding;
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // Each inset pass builds a new x.b from the stored one and returns the listener's result
        // as is.
        return this.a.a(view, windowInsetsCompat, new x.b(this.b));
    }
}
