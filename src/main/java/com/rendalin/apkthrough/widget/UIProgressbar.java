/*
 * Abstract base for custom progress bars that keeps max and progress in its own fields, overriding
 * ProgressBar's getters and setters. It gives subclasses the clamped progress ratio, a shared
 * anti-aliased Paint and a scratch Rect for drawing. Each setter redraws only when the value
 * actually changes.
 */
package com.rendalin.apkthrough.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 进度条的基类
 */
public abstract class UIProgressbar extends ProgressBar {
    /**
     * Field initializers run after ProgressBar's constructor returns, so these defaults replace
     * anything that constructor stored through the overridden setters.
     */
    protected int max = 10000;
    protected int progress = 0;
    protected int color = 0xFF587EB7;
    protected int backgroundColor = this.getResources().getColor(android.R.color.white);

    protected Paint paint;
    protected Rect bounds;

    private void init() {
        this.bounds = new Rect();

        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.paint.setColor(this.color);

        this.setProgress(this.progress);
    }

    @Override
    public synchronized int getMax() {
        return this.max;
    }

    @Override
    public synchronized int getProgress() {
        return this.progress;
    }

    public float getProgressInFloat() {
        // Clamped to [0, 1]: progress 12000 of 10000 gives 1.0, and 2500 of 10000 gives 0.25.
        float pf = (float)this.progress / this.max;
        if (pf < 0.0f) pf = 0.0f;
        else if (pf > 1.0f) pf = 1.0f;
        return pf;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.invalidate();
    }

    @Override
    public synchronized void setMax(int max) {
        if (this.max == max) return;
        this.max = max;
        this.invalidate();
    }

    @Override
    public synchronized void setProgress(int progress) {
        if (this.progress == progress) return;
        // Negative values become 0; no upper bound is applied here, so values over max are limited
        // only by getProgressInFloat.
        if (progress < 0) this.progress = 0;
        else this.progress = progress;
        this.invalidate();
    }

    public abstract void refresh();

    public UIProgressbar(Context context) {
        super(context);
        this.init();
    }

    public UIProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public UIProgressbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init();
    }

}
