// Stand-in for YLCircleImageView (library not served): an ImageView whose picture is clipped to rounded corners.
package com.android.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class YLCircleImageView extends ImageView {
    private final Path clip = new Path();
    private final RectF rect = new RectF();
    private float radius;
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);

    public YLCircleImageView(Context context) { this(context, null); }

    public YLCircleImageView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public YLCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = 8f * context.getResources().getDisplayMetrics().density;
    }

    public void setBorderColor(int color) { border.setColor(color); invalidate(); }

    public void setBorderWidth(float widthPx) { border.setStrokeWidth(widthPx); invalidate(); }

    @Override
    protected void onDraw(Canvas canvas) {
        if (radius <= 0f) { super.onDraw(canvas); return; }
        rect.set(0, 0, getWidth(), getHeight());
        clip.reset();
        clip.addRoundRect(rect, radius, radius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        if (border.getStrokeWidth() > 0f) {
            border.setStyle(Paint.Style.STROKE);
            canvas.drawRoundRect(rect, radius, radius, border);
        }
    }
}
