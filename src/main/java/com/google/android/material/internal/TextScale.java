package com.google.android.material.internal;

import androidx.annotation.RestrictTo;

/**
 * Scaling of a text view's text; only its type is used here (by TextScaleUpdateListener).
 */
@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public class TextScale {
}
