/*
 * Paints a background band behind every line of a code block, from the leading margin edge to the
 * canvas edge, and switches the text to monospace at 87% of the size it had. Its leading margin is
 * codeBlockMargin. It takes the shared paint and rect from SpanDefaults and overwrites them on
 * each draw.
 */
package span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.TextPaint;
import android.text.style.LeadingMarginSpan;
import android.text.style.MetricAffectingSpan;

import com.fasterxml.jackson.annotation.i0_2;

import markdown.SpanConfig;

// CodeBlock
@SuppressWarnings("all")
public final class CodeBlockSpan extends MetricAffectingSpan implements LeadingMarginSpan {
    public final SpanConfig config;
    public final Paint paint;
    public final Rect rect;

    public CodeBlockSpan(SpanConfig code) {
        this.rect = SpanDefaults.rect;
        this.paint = SpanDefaults.paint;
        this.config = code;
    }

    @Override
    public int getLeadingMargin(boolean first) {
        return config.codeBlockMargin;
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom, CharSequence text, int start, int end, boolean first, Layout layout) {
        Paint p2 = this.paint;
        p2.setStyle(Paint.Style.FILL);
        int color = p.getColor();
        config.getClass();
        int alphaFactor = 25;
        // The band's color is the text color passed through i0_2.d with 25.
        p2.setColor(i0_2.d(color, alphaFactor));
        int right;
        int left;
        // Left-to-right fills from x to the canvas width; right-to-left fills from x minus the
        // width back to x.
        if (dir > 0) {
            left = x;
            right = c.getWidth();
        } else {
            left = x - c.getWidth();
            right = x;
        }
        rect.set(left, top, right, bottom);
        c.drawRect(rect, p2);
    }

    @Override
    public final void updateDrawState(TextPaint tp) {
        config.getClass();
        tp.setTypeface(Typeface.MONOSPACE);
        // Example: a 20px text size becomes 17.4px.
        tp.setTextSize(tp.getTextSize() * 0.87f);
    }

    @Override
    public final void updateMeasureState(TextPaint tp) {
        config.getClass();
        // Measuring with the same typeface and size as drawing keeps the laid-out widths equal to
        // the drawn glyphs.
        tp.setTypeface(Typeface.MONOSPACE);
        tp.setTextSize(tp.getTextSize() * 0.87f);
    }
}
