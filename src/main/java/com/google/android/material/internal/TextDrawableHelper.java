/*
 * Keeps a TextPaint and a cached text width for text drawn by a drawable, and tells a weakly held
 * delegate about size and state changes. setTextAppearance applies a FontApplier to the paint and
 * marks the width stale, and TextDrawableFontCallback does the same when a font load ends.
 * getTextWidth measures only while the width is stale.
 */
package com.google.android.material.internal;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.rendalin.miiread.FontApplier;
import com.rendalin.miiread.FontCallback;

import java.lang.ref.WeakReference;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public class TextDrawableHelper {
    private float textWidth;
    @Nullable
    private FontApplier textAppearance;
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final FontCallback fontCallback = new TextDrawableFontCallback(this);
    // It starts as true so that the first getTextWidth call measures.
    boolean textWidthDirty = true;
    // The reference is weak, so the helper does not keep its delegate alive, and every use checks
    // get() for null.
    @Nullable
    WeakReference<TextDrawableDelegate> delegate = new WeakReference<>(null);

    public interface TextDrawableDelegate {
        void onTextSizeChange();

        @NonNull
        int[] getState();

        boolean onStateChange(int[] state);
    }

    public TextDrawableHelper(@Nullable TextDrawableDelegate callback) {
        setDelegate(callback);
    }

    @NonNull
    public TextPaint getTextPaint() {
        return this.textPaint;
    }

    public boolean isTextWidthDirty() {
        return this.textWidthDirty;
    }

    public void setDelegate(@Nullable TextDrawableDelegate callback) {
        this.delegate = new WeakReference<>(callback);
    }

    public void setTextWidthDirty(boolean measureNeeded) {
        this.textWidthDirty = measureNeeded;
    }

    // The cache is not keyed by the text. After one measure, a different string returns the old
    // width until setTextWidthDirty(true) is called.
    public float getTextWidth(String text) {
        if (!this.textWidthDirty) {
            return this.textWidth;
        }
        this.textWidth = calculateTextWidth(text);
        this.textWidthDirty = false;
        return this.textWidth;
    }

    private float calculateTextWidth(@Nullable CharSequence text) {
        return text == null ? 0.0F : this.textPaint.measureText(text, 0, text.length());
    }

    @Nullable
    public FontApplier getTextAppearance() {
        return this.textAppearance;
    }

    public void setTextAppearance(@Nullable FontApplier appearance, Context context) {
        // The appearances are compared by reference, so setting the same appearance again does
        // nothing, not even a delegate call.
        if (this.textAppearance != appearance) {
            this.textAppearance = appearance;
            if (appearance != null) {
                // drawableState is filled from the delegate between the measure update and the
                // draw update, so updateDrawState gets the paint with the delegate's current
                // state.
                appearance.updateMeasureState(context, this.textPaint, this.fontCallback);
                TextDrawableDelegate callback = this.delegate.get();
                if (callback != null) {
                    this.textPaint.drawableState = callback.getState();
                }
                appearance.updateDrawState(context, this.textPaint, this.fontCallback);
                this.textWidthDirty = true;
            }
            // This runs on any change, including a change to null, so the delegate hears about it
            // every time.
            TextDrawableDelegate callback = this.delegate.get();
            if (callback != null) {
                callback.onTextSizeChange();
                callback.onStateChange(callback.getState());
            }
        }
    }

    public void updateTextPaintDrawState(Context context) {
        // textAppearance is used without a check, so a non-null appearance must have been set
        // through setTextAppearance first.
        this.textAppearance.updateDrawState(context, this.textPaint, this.fontCallback);
    }
}
