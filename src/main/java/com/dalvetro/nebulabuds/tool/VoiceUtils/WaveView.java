package com.dalvetro.nebulabuds.tool.VoiceUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedList;

/**
 * 录音波形: keeps the latest microphone levels (the average sample values the recorders pass to
 * addData) and draws them as vertical bars centred on the middle line, newest on the right.
 */
public class WaveView extends View {
    /** Levels at or above this fill the view's height. */
    private static final int MAX_LEVEL = 3000;
    private static final int BAR_COUNT = 40;

    private final LinkedList<Short> levels = new LinkedList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.parseColor("#4D7CFE"));
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** Adds one level and redraws; the oldest level drops out once BAR_COUNT are held. */
    public void addData(short level) {
        levels.add((short) Math.abs(level));
        if (levels.size() > BAR_COUNT) {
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
        float step = (float) width / BAR_COUNT;
        paint.setStrokeWidth(step / 2);
        float middle = height / 2f;
        int first = BAR_COUNT - levels.size();
        int i = 0;
        for (short level : levels) {
            float half = Math.max(1f, Math.min(level, MAX_LEVEL) * middle / MAX_LEVEL);
            float x = (first + i) * step + step / 2;
            canvas.drawLine(x, middle - half, x, middle + half, paint);
            i++;
        }
    }
}
