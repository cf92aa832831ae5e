package com.google.android.material.internal;

import android.content.Context;
import android.text.TextPaint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.rendalin.miiread.FontApplier;
import com.rendalin.miiread.FontCallback;

import java.lang.ref.WeakReference;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public class r {
    private float c;
    @Nullable
    private FontApplier f;
    private final TextPaint a = new TextPaint(1);
    private final FontCallback b = new q(this);
    boolean d = true;
    @Nullable
    WeakReference<a> e = new WeakReference<>(null);

    public interface a {
        void a();

        @NonNull
        int[] getState();

        boolean onStateChange(int[] state);
    }

    public r(@Nullable a callback) {
        a(callback);
    }

    @NonNull
    public TextPaint b() {
        return this.a;
    }

    public boolean c() {
        return this.d;
    }

    public void a(@Nullable a callback) {
        this.e = new WeakReference<>(callback);
    }

    public void a(boolean measureNeeded) {
        this.d = measureNeeded;
    }

    public float a(String text) {
        if (!this.d) {
            return this.c;
        }
        this.c = a((CharSequence) text);
        this.d = false;
        return this.c;
    }

    private float a(@Nullable CharSequence text) {
        return text == null ? 0.0F : this.a.measureText(text, 0, text.length());
    }

    @Nullable
    public FontApplier a() {
        return this.f;
    }

    public void a(@Nullable FontApplier appearance, Context context) {
        if (this.f != appearance) {
            this.f = appearance;
            if (appearance != null) {
                appearance.updateMeasureState(context, this.a, this.b);
                a callback = this.e.get();
                if (callback != null) {
                    this.a.drawableState = callback.getState();
                }
                appearance.updateDrawState(context, this.a, this.b);
                this.d = true;
            }
            a callback = this.e.get();
            if (callback != null) {
                callback.a();
                callback.onStateChange(callback.getState());
            }
        }
    }

    public void a(Context context) {
        this.f.updateDrawState(context, this.a, this.b);
    }
}
