/*
 * Draws RINGS filled circles that grow from the centre and fade out while a looping animator runs.
 * startRipple creates the animator, whose updates store progress and redraw. stopRipple and
 * detaching cancel it and set it to null, and onDraw draws nothing while it is null.
 */
package com.dalvetro.nebulabuds.tool.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 水波纹: rings that grow from the centre and fade out while the voice chat listens.
 */
public class RippleEffectView extends View {
    /**
     * The rings are spaced a third of a cycle apart, so one is always at a different stage.
     */
    private static final int RINGS = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float progress;

    public RippleEffectView(Context context) {
        this(context, null);
    }

    public RippleEffectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleEffectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.parseColor("#4D7CFE"));
        paint.setStyle(Paint.Style.FILL);
    }

    public void startRipple() {
        // Calling startRipple again while the animator is running does nothing, so animators do
        // not pile up.
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        // Each cycle lasts 1800 ms and repeats until it is cancelled.
        animator.setDuration(1800);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void stopRipple() {
        if (animator != null) {
            animator.cancel();
            // A null animator is what makes onDraw draw nothing.
            animator = null;
        }
        progress = 0f;
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Detaching also cancels the endless animation, so it does not keep invalidating a view
        // that is off screen.
        stopRipple();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (animator == null) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float max = Math.min(cx, cy);
        for (int i = 0; i < RINGS; i++) {
            // At progress 0.5, ring 1 gets 0.833 and ring 2 gets (0.5 + 0.667) % 1 = 0.167.
            float p = (progress + (float) i / RINGS) % 1f;
            // Alpha falls from 120 at the centre to 0 at full size, e.g. p = 0.833 gives 20.
            paint.setAlpha((int) (120 * (1f - p)));
            // max is half the shorter side, so the rings never pass the view's edge.
            canvas.drawCircle(cx, cy, max * p, paint);
        }
    }
}
