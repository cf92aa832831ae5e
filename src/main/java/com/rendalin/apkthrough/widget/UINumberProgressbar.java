/*
 * Progress bar whose onDraw does not call super, so ProgressBar's own drawing is replaced. It
 * paints a 60 px filled band from the left edge to the progress point, then the whole-number
 * percentage ending just left of that point, then a 20 px band in the background color out to the
 * right edge.
 */
package com.rendalin.apkthrough.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

public class UINumberProgressbar extends UIProgressbar {
    private Paint textPaint;
    private int textColor = Color.WHITE;
    private Rect textBounds;

    private void initPaint() {
        this.textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint.setColor(this.textColor);
        this.textPaint.setTextSize(30.0f);
        this.textBounds = new Rect();

    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        float pf = this.getProgressInFloat();
        // Integer division, so max must be nonzero; progress 2500 of 10000 gives "25%", and 2599
        // also gives "25%".
        String s = "" + this.getProgress() * 100 / this.getMax() + "%";

        // Null until initPaint runs after the superclass constructors, so a draw before then
        // paints nothing.
        if (this.textPaint != null) {
            Paint.FontMetricsInt fontMetrics = this.textPaint.getFontMetricsInt();
            this.textPaint.getTextBounds(s, 0, s.length(), this.textBounds);

            int leftEnd = (int) (this.getWidth() * pf);
            int rightStart = (int) (this.getWidth() * pf);
            this.bounds.set(0,
                    (this.getHeight() - 60) / 2,
                    leftEnd,
                    (this.getHeight() + 60) / 2
            );
            this.paint.setColor(this.color);
            canvas.drawRect(this.bounds, this.paint);

            // Text box exactly as wide as the text, ending 4 px left of the progress point; width
            // 400 at 25% puts that point at 100, so 50 px of text spans 46 to 96.
            this.bounds.set(rightStart - this.textBounds.width() - 4, 0, rightStart - 4, this.getHeight());
            // Centers the font's full line height in the row: with height 100, top -28 and bottom
            // 8, baseline = 0 + (100 - 36) / 2 + 28 = 60.
            int baseline = this.bounds.top + (this.bounds.bottom - this.bounds.top - (fontMetrics.bottom - fontMetrics.top)) / 2 - fontMetrics.top;
            this.textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(s, this.bounds.centerX(), baseline, this.textPaint);

            bounds.set(rightStart,
                    (this.getHeight() - 20) / 2,
                    this.getWidth(),
                    (this.getHeight() + 20) / 2);
            this.paint.setColor(this.backgroundColor);
            canvas.drawRect(this.bounds, this.paint);
        }
    }

    @Override
    public void refresh() {
    }

    public UINumberProgressbar(Context context) {
        super(context);
        this.initPaint();
    }

    public UINumberProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initPaint();
    }

    public UINumberProgressbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initPaint();
    }
}
