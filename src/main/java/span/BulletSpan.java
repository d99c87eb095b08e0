/*
 * Reserves blockMargin before each list item and draws one bullet on the first line of the span: a
 * filled circle for style 0, an outlined circle for style 1, a filled square for any other style.
 * The paint and rectangles come from SpanDefaults and are overwritten on every draw, so they carry
 * no state between calls.
 */
package span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

import markdown.SpanConfig;

// bullet list
@SuppressWarnings("all")
public final class BulletSpan implements LeadingMarginSpan {
    public final SpanConfig config;
    public final Paint paint;
    public final RectF rectF;
    public final Rect rect;
    public final int style;

    public BulletSpan(SpanConfig config, int style) {
        this.paint = SpanDefaults.paint;
        this.rectF = SpanDefaults.rectF;
        this.rect = SpanDefaults.rect;
        this.config = config;
        this.style = style;
    }

    @Override
    public int getLeadingMargin(boolean first) {
        return config.blockMargin;
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
        Rect rect;
        if (first) {
            rect = this.rect;
            // Only the line where this span begins gets a bullet, so wrapped lines and later lines
            // stay blank.
            if ((text instanceof Spanned) && ((Spanned) text).getSpanStart(this) == start) {
                Paint paint2 = this.paint;
                // Copying p makes the bullet follow the text's paint, such as its color.
                paint2.set(p);
                SpanConfig spanConfig = this.config;
                int margin = spanConfig.blockMargin;
                paint2.setColor(paint2.getColor());
                int strokeWidth = spanConfig.listItemStrokeWidth;
                // A stroke width of 0 keeps the stroke width copied from p.
                if (strokeWidth != 0) {
                    paint2.setStrokeWidth(strokeWidth);
                }
                int save = c.save();
                try {
                    float textHeight = paint2.descent() - paint2.ascent();
                    // Example: margin 40 and text height 30.2 give (int)30.7 = 30, so size =
                    // min(40, 30) / 2 = 15, and left = x + 12 for left-to-right or x - 40 + 12 for
                    // right-to-left.
                    int size = Math.min(margin, (int) (textHeight + 0.5f)) / 2;
                    int left;
                    if (dir > 0) {
                        left = x + ((margin - size) / 2);
                    } else {
                        left = (x - margin) + ((margin - size) / 2);
                    }
                    int right = left + size;
                    // Example: ascent -24 and descent 6 give -9 + 0.5, which truncates to -8; with
                    // baseline 100 the center is 92, halfSize 7, and the shape runs from 85 to
                    // 100.
                    int centerY = ((int) (((paint2.descent() + paint2.ascent()) / 2.0f) + 0.5f)) + baseline;
                    int halfSize = size / 2;
                    int shapeTop = centerY - halfSize;
                    int shapeBottom = size + shapeTop;
                    int bulletStyle = this.style;
                    if (bulletStyle == 0 || bulletStyle == 1) {
                        RectF rectF2 = this.rectF;
                        rectF2.set((float) left, (float) shapeTop, (float) right, (float) shapeBottom);
                        if (bulletStyle == 0) {
                            paint2.setStyle(Paint.Style.FILL);
                        } else {
                            paint2.setStyle(Paint.Style.STROKE);
                        }
                        c.drawOval(rectF2, paint2);
                    } else {
                        rect.set(left, shapeTop, right, shapeBottom);
                        paint2.setStyle(Paint.Style.FILL);
                        c.drawRect(rect, paint2);
                    }
                    // The canvas is restored both on success and before rethrowing, so one draw's
                    // state never leaks into the next.
                    c.restoreToCount(save);
                } catch (Throwable th) {
                    c.restoreToCount(save);
                    throw th;
                }
            }
        }
    }
}
