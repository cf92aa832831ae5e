package com.google.android.material.internal;

import android.view.View;

import androidx.annotation.RestrictTo;
import androidx.core.view.WindowInsetsCompat;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public class x {

    /**
     * Receives window insets together with the view's padding as it was before any insets.
     */
    public interface a {
        WindowInsetsCompat a(View view, WindowInsetsCompat insets, b initialPadding);
    }

    /**
     * A view's padding, relative to the layout direction.
     */
    public static class b {
        public int start;
        public int top;
        public int end;
        public int bottom;

        public b(int start, int top, int end, int bottom) {
            this.start = start;
            this.top = top;
            this.end = end;
            this.bottom = bottom;
        }

        public b(b other) {
            this.start = other.start;
            this.top = other.top;
            this.end = other.end;
            this.bottom = other.bottom;
        }
    }
}
