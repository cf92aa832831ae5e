/*
 * Holds the two inset types. One is a listener that gets insets together with a RelativePadding,
 * and the other is that padding as four public ints. RelativePaddingInsetsListener adapts the
 * listener to androidx and hands it copies made by the copy constructor.
 */
package com.google.android.material.internal;

import android.view.View;

import androidx.annotation.RestrictTo;
import androidx.core.view.WindowInsetsCompat;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public class ViewUtils {

    /**
     * Receives window insets together with the view's padding as it was before any insets.
     */
    public interface OnApplyWindowInsetsListener {
        /**
         * RelativePaddingInsetsListener returns the insets this method returns without changing
         * them.
         */
        WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, RelativePadding initialPadding);
    }

    /**
     * A view's padding, relative to the layout direction.
     */
    public static class RelativePadding {
        public int start;
        public int top;
        public int end;
        public int bottom;

        public RelativePadding(int start, int top, int end, int bottom) {
            this.start = start;
            this.top = top;
            this.end = end;
            this.bottom = bottom;
        }

        /**
         * Copies field by field, so changing the copy leaves other as it was.
         */
        public RelativePadding(RelativePadding other) {
            this.start = other.start;
            this.top = other.top;
            this.end = other.end;
            this.bottom = other.bottom;
        }
    }
}
