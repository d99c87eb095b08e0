/*
 * Draws a scrolling mirrored wave from up to POINTS recent levels. addData appends the absolute
 * level, drops the oldest past POINTS and requests a redraw. onDraw turns the held levels into one
 * polyline and strokes it twice, once as drawn and once flipped about the middle line.
 */
package com.dalvetro.nebulabuds.tool.VoiceUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedList;

/**
 * 语音对话波形: the voice chat screen's wave. Draws the latest levels as one smooth line mirrored
 * above and below the middle; an empty view shows a flat line.
 */
public class WaveView2 extends View {
    private static final int MAX_LEVEL = 3000;
    /**
     * Points are spaced width / (POINTS - 1), so slot 0 sits at x = 0 and slot 29 at x = width.
     */
    private static final int POINTS = 30;

    private final LinkedList<Short> levels = new LinkedList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public WaveView2(Context context) {
        this(context, null);
    }

    public WaveView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.parseColor("#4D7CFE"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
    }

    public void addData(short level) {
        levels.add((short) Math.abs(level));
        if (levels.size() > POINTS) {
            levels.removeFirst();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        float middle = height / 2f;
        float step = (float) width / (POINTS - 1);
        // Newest levels stay at the right edge: with 10 levels, first is 20 and they fill slots 20
        // to 29.
        int first = POINTS - levels.size();
        // side -1 and then side 1 draw the same wave and its mirror image.
        for (int side = -1; side <= 1; side += 2) {
            // One Path object is reused for both sides, so it is cleared before each.
            path.reset();
            path.moveTo(0, middle);
            int i = 0;
            for (short level : levels) {
                // Levels are capped at MAX_LEVEL, e.g. height 200 gives middle 100, and level 1500
                // gives amplitude 50.
                float amplitude = Math.min(level, MAX_LEVEL) * middle / MAX_LEVEL;
                // Alternating up and down makes a wave of the levels rather than a staircase.
                float y = middle + side * ((first + i) % 2 == 0 ? amplitude : -amplitude);
                path.lineTo((first + i) * step, y);
                i++;
            }
            // The line is brought back to the middle at the right edge; with no levels this is the
            // flat line.
            path.lineTo(width, middle);
            canvas.drawPath(path, paint);
        }
    }
}
