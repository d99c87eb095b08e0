/*
 * Styles inline code as monospace at 87% of the current text size, with a background color taken
 * from the text color through i0_2.d with 25.
 */
package span;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import com.fasterxml.jackson.annotation.i0_2;

import markdown.SpanConfig;

// Inline code
@SuppressWarnings("all")
public final class MonospaceSpan extends MetricAffectingSpan {
    public final SpanConfig config;

    public MonospaceSpan(SpanConfig code) {
        this.config = code;
    }

    @Override
    public final void updateDrawState(TextPaint tp) {
        SpanConfig spanConfig = config;
        spanConfig.getClass();
        tp.setTypeface(Typeface.MONOSPACE);
        tp.setTextSize(tp.getTextSize() * 0.87f);
        spanConfig.getClass();
        // Only the draw state sets the background color, since it has no effect on the text's
        // measurements.
        tp.bgColor = i0_2.d(tp.getColor(), 25);
    }

    @Override
    public final void updateMeasureState(TextPaint tp) {
        config.getClass();
        tp.setTypeface(Typeface.MONOSPACE);
        tp.setTextSize(tp.getTextSize() * 0.87f);
    }
}
