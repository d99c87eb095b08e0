/*
 * Keeps a sliding window of the latest 32 volumes and draws them as evenly spaced vertical bars
 * across the width, each centred on the middle with a length proportional to its volume.
 * addDataBatch changes the same unsynchronized list that onDraw iterates and calls invalidate, so
 * it belongs on the UI thread.
 */
package com.dalvetro.nebulabuds.tool.VoiceUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedList;
import java.util.List;

/**
 * 实时通话波形: shows the remote voices' linear volumes (0 to 255, one per stream and report) as
 * rounded bars mirrored around the middle, newest on the right.
 */
public class TimeChatWaveView extends View {
    private static final int MAX_VOLUME = 255;
    private static final int BAR_COUNT = 32;

    /**
     * Oldest volume first; it never holds more than BAR_COUNT entries.
     */
    private final LinkedList<Short> volumes = new LinkedList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TimeChatWaveView(Context context) {
        this(context, null);
    }

    public TimeChatWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeChatWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.WHITE);
        // Round caps make each thick line draw as a rounded bar.
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** Adds the volumes of one report in order and redraws once. */
    public void addDataBatch(List<Short> batch) {
        for (Short volume : batch) {
            volumes.add(volume);
            // Trimming inside the loop keeps the window at 32 even for large batches; a batch of
            // 40 leaves only its last 32.
            if (volumes.size() > BAR_COUNT) {
                volumes.removeFirst();
            }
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
        paint.setStrokeWidth(step * 0.6f);
        float middle = height / 2f;
        // With fewer than 32 volumes, bars start at slot first so the newest sits at the right
        // edge; with 10 volumes, first is 22 and they fill slots 22 to 31.
        int first = BAR_COUNT - volumes.size();
        int i = 0;
        for (short volume : volumes) {
            // The volume is clamped to 255 and scaled to half the height: at height 100 the middle
            // is 50, so volume 51 reaches 10 px each way. The 2 px floor keeps silence visible.
            float half = Math.max(2f, Math.min(Math.abs(volume), MAX_VOLUME) * middle / MAX_VOLUME);
            // Each bar is centred in its slot of width step, and the 0.6 step stroke leaves gaps
            // between bars.
            float x = (first + i) * step + step / 2;
            canvas.drawLine(x, middle - half, x, middle + half, paint);
            i++;
        }
    }
}
