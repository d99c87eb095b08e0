/*
 * Draws an ordered-list label, such as a number, on the first line of the span, with its end at
 * the far edge of the margin. When the label is wider than blockMargin, the margin widens to the
 * label's width. The measured width is saved while drawing and read back when the margin is asked
 * for.
 */
package span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;

import markdown.SpanConfig;

// 有序列表 序号文字
@SuppressWarnings("all")
public final class LabelSpan implements LeadingMarginSpan {
    public final SpanConfig config;
    public final Paint paint;
    public final String text;
    /**
     * Set only during drawing, so getLeadingMargin gives blockMargin until a wider label has been
     * drawn.
     */
    public int measuredWidth;

    public LabelSpan(SpanConfig config, String label) {
        this.paint = SpanDefaults.paint;
        this.config = config;
        this.text = label;
    }

    @Override
    public int getLeadingMargin(boolean first) {
        return Math.max(measuredWidth, config.blockMargin);
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
        String str = this.text;
        if (first && (text instanceof Spanned) && ((Spanned) text).getSpanStart(this) == start) {
            Paint paint2 = this.paint;
            paint2.set(p);
            SpanConfig spanConfig = this.config;
            int margin = spanConfig.blockMargin;
            paint2.setColor(paint2.getColor());
            int strokeWidth = spanConfig.listItemStrokeWidth;
            if (strokeWidth != 0) {
                paint2.setStrokeWidth(strokeWidth);
            }
            // The measured width is rounded to the nearest pixel, e.g. 18.3 becomes 18.
            int measureText = (int) ((paint2.measureText(str) + 0.5f) - 0.0f);
            if (measureText > margin) {
                this.measuredWidth = measureText;
                margin = measureText;
            } else {
                this.measuredWidth = 0;
            }
            if (dir > 0) {
                // Example: margin 40 and label width 18 give x + 22, so the label ends at x + 40;
                // a label 55 wide sets margin 55 and starts at x.
                x = (x + (dir * margin)) - measureText;
            } else {
                // With dir -1, margin 40 and width 18 give x - 18, so the label ends at x.
                x = (margin - measureText) + (dir * margin + x);
            }
            c.drawText(str, (float) x, (float) baseline, paint2);
        }
    }
}
