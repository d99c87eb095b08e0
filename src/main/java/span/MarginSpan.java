/*
 * Draws a block-quote bar for type 0, which reserves blockMargin, and a horizontal thematic break
 * for any other type, which reserves no margin. Both share the SpanDefaults paint and rect, and
 * each draw resets the paint from the given paint first. Both branches of the constructor assign
 * the same fields.
 */
package span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

import com.fasterxml.jackson.annotation.i0_2;

import markdown.SpanConfig;

// quote (type 0) 或 分割线
@SuppressWarnings("all")
public final class MarginSpan implements LeadingMarginSpan {
    public final int type;
    public final SpanConfig config;
    public final Paint paint;
    public final Rect rect;

    public MarginSpan(SpanConfig config, int type) {
        this.type = type;
        switch (type) {
            case 1:
                this.rect = SpanDefaults.rect;
                this.paint = SpanDefaults.paint;
                this.config = config;
                break;
            default:
                this.rect = SpanDefaults.rect;
                this.paint = SpanDefaults.paint;
                this.config = config;
                break;
        }
    }

    @Override
    public final int getLeadingMargin(boolean first) {
        switch (type) {
            case 0: // blockQuote
                return config.blockMargin;
            default:
                return 0;
        }
    }

    @Override
    public final void drawLeadingMargin(Canvas canvas, Paint paint, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
        switch (type) {
            case 0: // blockQuote
                int margin = config.blockMargin;
                int width = config.blockQuoteWidth;
                if (width == 0) {
                    // A blockQuoteWidth of 0 becomes a quarter of the margin, rounded: margin 40
                    // gives 10.
                    width = (int) ((0.25f * margin) + 0.5f);
                }
                Paint p2 = this.paint;
                p2.set(paint);
                int color = p2.getColor();
                config.getClass();
                int alphaFactor = 25;
                // The bar color is the text color passed through i0_2.d with 25.
                p2.setColor(i0_2.d(color, alphaFactor));
                p2.setStyle(Paint.Style.FILL);
                // Example: left-to-right with width 10 gives edges x + 10 and x + 20;
                // right-to-left gives x - 10 and x - 20, which min and max put in order.
                int offset2 = dir * width;
                int edge = offset2 + x;
                int otherEdge = offset2 + edge;
                rect.set(Math.min(edge, otherEdge), top, Math.max(edge, otherEdge), bottom);
                canvas.drawRect(rect, p2);
                return;

            default: // thematic break
                // The line's vertical midpoint, e.g. top 0 and bottom 30 give 15.
                int centerY = (bottom - top) / 2 + top;
                Paint p = this.paint;
                p.set(paint);
                p.setColor(i0_2.d(p.getColor(), 25));
                p.setStyle(Paint.Style.FILL);
                int strokeWidth = config.thematicBreakHeight;
                // A negative thematicBreakHeight keeps the stroke width copied from the text
                // paint; 0 is applied as given.
                if (strokeWidth >= 0) p.setStrokeWidth(strokeWidth);
                // Half the stroke, rounded: stroke 3 gives (int)3.5 = 3, then 1.5 + 0.5 = 2, so
                // the bar spans 13 to 17 around center 15.
                int round = (int) ((int) (p.getStrokeWidth() + 0.5f) / 2.0f + 0.5f);
                int right;
                int left;
                // The break runs from x to the canvas edge on the side given by dir.
                if (dir > 0) {
                    left = x;
                    right = canvas.getWidth();
                } else {
                    left = x - canvas.getWidth();
                    right = x;
                }
                rect.set(left, centerY - round, right, centerY + round);
                canvas.drawRect(rect, p);
                return;
        }
    }
}
