package com.google.android.material.internal;

import androidx.annotation.RestrictTo;

/**
 * Scaling of a text view's text; only its type is used here (by the animator listener s).
 */
@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public class TextScale {
}
