/*
 * Reads size, style, colour and font family from a style resource once, then applies them to
 * TextPaint instances. A system family is resolved in the constructor. A font resource is fetched
 * on first use through ResourcesCompat, with the default typeface standing in until it arrives,
 * and the result is cached in font for later calls.
 */
package com.rendalin.miiread;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.core.content.res.ResourcesCompat;

/**
 * A text appearance (size, style, colour and font of a style resource) applied to a paint.
 */
public class FontApplier {
    // Sorted by attribute id, as obtainStyledAttributes requires.
    private static final int[] ATTRS = {android.R.attr.textSize, android.R.attr.textStyle,
            android.R.attr.textColor, android.R.attr.fontFamily};

    private final float textSize;
    private final int textStyle;
    @Nullable
    private final ColorStateList textColor;
    private final int fontResId;
    @Nullable
    private Typeface font;

    public FontApplier(@NonNull Context context, @StyleRes int styleResId) {
        TypedArray a = context.obtainStyledAttributes(styleResId, ATTRS);
        // Indices follow the order of ATTRS. A missing size reads as 0, and applyTypeface then
        // leaves the paint's size alone.
        textSize = a.getDimension(0, 0F);
        textStyle = a.getInt(1, Typeface.NORMAL);
        textColor = a.getColorStateList(2);
        // 0 means fontFamily is either absent or a plain family name rather than a font resource.
        fontResId = a.getResourceId(3, 0);
        if (fontResId == 0) {
            // A system family name (or none): no loading needed.
            font = Typeface.create(a.getString(3), Typeface.NORMAL);
        }
        a.recycle();
    }

    /**
     * Applies what affects the text's size; a font resource still loading is applied when ready,
     * then callback is told.
     */
    public void updateMeasureState(@NonNull Context context, @NonNull TextPaint paint,
                                   @NonNull FontCallback callback) {
        if (font != null) {
            applyTypeface(paint, font);
            return;
        }
        // Applied at once so the text can be measured with the default face while the font loads.
        applyTypeface(paint, Typeface.DEFAULT);
        final FontCallback loaded = new FontCallbackWrapper(this, paint, callback);
        ResourcesCompat.getFont(context, fontResId, new ResourcesCompat.FontCallback() {
            @Override
            public void onFontRetrieved(@NonNull Typeface typeface) {
                // After this the font is applied at once on later calls. A failed fetch caches
                // DEFAULT, so it is never fetched again.
                font = typeface;
                loaded.onLoaded(typeface, false);
            }

            @Override
            public void onFontRetrievalFailed(int reason) {
                font = Typeface.DEFAULT;
                loaded.onFailure(reason);
            }
        }, null);
    }

    /**
     * As updateMeasureState, plus the colour for the paint's drawable state.
     */
    public void updateDrawState(@NonNull Context context, @NonNull TextPaint paint,
                                @NonNull FontCallback callback) {
        updateMeasureState(context, paint, callback);
        if (textColor != null) {
            // The colour is picked for the paint's current drawable state, falling back to the
            // list's default colour.
            paint.setColor(textColor.getColorForState(paint.drawableState, textColor.getDefaultColor()));
        }
    }

    /**
     * Sets the typeface, faking the bold or italic that it lacks, and the text size.
     */
    public void applyTypeface(@NonNull TextPaint paint, @NonNull Typeface typeface) {
        paint.setTypeface(typeface);
        // These are the style bits asked for but missing from the face; e.g. textStyle 3 (bold
        // italic) on a bold face (1) leaves 2, so only italic is faked.
        int fake = textStyle & ~typeface.getStyle();
        paint.setFakeBoldText((fake & Typeface.BOLD) != 0);
        // A negative skew slants the glyphs to the right.
        paint.setTextSkewX((fake & Typeface.ITALIC) != 0 ? -0.25F : 0F);
        if (textSize > 0) {
            paint.setTextSize(textSize);
        }
    }
}
