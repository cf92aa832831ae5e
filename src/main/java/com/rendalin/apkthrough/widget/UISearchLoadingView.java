/*
 * Layout that paints a loading spinner around its center and expects a TextView child with id
 * text1 for its label. An endless ValueAnimator feeds angles to LoadingAnimatorListener, which
 * writes rotation and sweepAngle here and invalidates, and onDraw reads them back. setMode
 * switches between a spinning arc with the searching label and a still full circle with the
 * not-found label. The animator is cancelled on detach and started again on attach.
 */
package com.rendalin.apkthrough.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.rendalin.apkthrough.R;

public class UISearchLoadingView extends RelativeLayout {
    /**
     * Current spin angle in degrees, 0 to 720, written by the animator listener.
     */
    float rotation;
    int viewWidth, viewHeight;
    float radius;
    /**
     * Arc length in degrees, 0 to 360, also written by the listener.
     */
    float sweepAngle = 0;
    private Paint arcPaint;
    Mode mode = Mode.LOADING;
    int strokeWidth = 4;
    RectF arcRect = null;
    private ValueAnimator loadAnimator;

    public Mode getMode() { return mode; }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Size and radius are cached and recomputed only while one of them is still zero; the
        // radius leaves room for the label's height and for twice the stroke width.
        if (this.viewWidth == 0 || this.viewHeight == 0 || this.radius == 0)
        {
            this.viewWidth = this.getWidth();
            this.viewHeight = this.getHeight();

            // Example: width 200, height 240 and a 40 px label give min(200, 200) / 2 - 8 = 92.
            this.radius = Math.min(this.viewWidth, this.viewHeight - this.findViewById(R.id.text1).getHeight()) / 2.0f;
            this.radius -= this.strokeWidth * 2;
        }

        if (this.arcRect == null) {
            // Built on the first draw and kept; with the numbers above it spans 4 to 196 across
            // and 24 to 216 down, a 96 px half-size.
            this.arcRect = new RectF(
                    this.viewWidth / 2.0f - this.radius - this.strokeWidth,
                    this.viewHeight / 2.0f - this.radius - this.strokeWidth,
                    this.viewWidth / 2.0f + this.radius + this.strokeWidth,
                    this.viewHeight / 2.0f + this.radius + this.strokeWidth
            );
        }

        // Saved so that the rotation applied in LOADING mode is undone by restore before anything
        // else draws.
        canvas.save();

        // Faint translucent disc drawn under the arc; the arc below leaves the paint on STROKE.
        this.arcPaint.setColor(0x08000000);
        this.arcPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(this.arcRect.centerX(), this.arcRect.centerY(), this.arcRect.width() / 2, this.arcPaint);

        this.arcPaint.setColor(Color.GRAY);
        this.arcPaint.setStyle(Paint.Style.STROKE);
        this.arcPaint.setStrokeWidth(this.strokeWidth);
        if (this.mode == Mode.LOADING) {
            canvas.rotate(this.rotation, this.arcRect.centerX(), this.arcRect.centerY());
            // Rotation passes 360 at the same moment the sweep starts shrinking. In the first turn
            // the arc starts at the rotated 0° and grows; in the second it spans 720 - sweep to
            // 720, so it ends at that point and shrinks toward it.
            if (this.rotation < 360) {
                canvas.drawArc(this.arcRect, 0, this.sweepAngle, false, this.arcPaint);
            } else {
                canvas.drawArc(this.arcRect, 720 - this.sweepAngle, this.sweepAngle, false, this.arcPaint);
            }
        } else {
            canvas.drawCircle(this.arcRect.centerX(), this.arcRect.centerY(), this.arcRect.width() / 2, this.arcPaint);
        }

        canvas.restore();

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.setMode(Mode.LOADING);
    }

    public void setMode(Mode mode) {
        if (this.mode == mode) return;
        this.mode = mode;

        if (this.mode == Mode.LOADING) {
            ((TextView)this.findViewById(R.id.text1)).setText("正在搜索");
        } else {
            ((TextView)this.findViewById(R.id.text1)).setText("没有找到资源");
        }
        this.invalidate();
    }
    
    private void init() {
        // ViewGroups skip onDraw by default, so without this the spinner would never be painted.
        this.setWillNotDraw(false);

        this.arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.arcPaint.setColor(Color.GRAY);

        // One cycle is two full turns over 3.5 s at constant speed. It repeats from construction
        // until the view is detached, and starts again when it is attached again.
        loadAnimator = ValueAnimator.ofFloat(0, 360 * 2);
        loadAnimator.setDuration(3500);
        loadAnimator.setInterpolator(new LinearInterpolator());
        loadAnimator.setRepeatMode(ValueAnimator.RESTART);
        loadAnimator.setRepeatCount(ValueAnimator.INFINITE);

        loadAnimator.addUpdateListener(new LoadingAnimatorListener(this));
        loadAnimator.start();

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A cancelled animator reports not started, so re-attaching starts a fresh cycle from
        // angle 0.
        if (!this.loadAnimator.isStarted()) this.loadAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The endless animator would otherwise keep running and keep this view through its listener.
        this.loadAnimator.cancel();
        super.onDetachedFromWindow();
    }

    public UISearchLoadingView(Context context) {
        super(context);
        this.init();
    }

    public UISearchLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public UISearchLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init();
    }

    public enum Mode {
        LOADING,
        NONE_FOUND
    }
}
