/*
 * Applies one of four text effects, chosen by style, in both drawing and measuring so that layout
 * size matches what is drawn. Style 0 shrinks text to 75% and lowers it like a subscript, and 1
 * shrinks it and raises it like a superscript. Style 2 slants it with a negative skew, and any
 * other value fakes bold.
 */
package ui.span;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class TextStyleSpan extends MetricAffectingSpan {
    public final int style;

    public TextStyleSpan(int style) {
        this.style = style;
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        switch (style){
            case 0:{
                textPaint.setTextSize(textPaint.getTextSize() * 0.75F);
                // ascent() is negative and is read after the size change. Subtracting half of it
                // lowers the baseline by half the reduced ascent.
                textPaint.baselineShift -= (int) (textPaint.ascent() / 2.0F);
                break;
            }
            case 1:{
                textPaint.setTextSize(textPaint.getTextSize() * 0.75F);
                // Adding half the negative ascent shifts the baseline up, as for superscript text.
                textPaint.baselineShift += (int) (textPaint.ascent() / 2.0F);
                break;
            }
            case 2:
                textPaint.setTextSkewX(-0.25F);
                break;
            default:
                textPaint.setFakeBoldText(true);
                break;
        }
    }

    @Override
    public final void updateMeasureState(TextPaint textPaint) {
        // Must mirror updateDrawState exactly. If the two switches drift apart, measured size
        // disagrees with what is rendered.
        switch (style){
            case 0:{
                textPaint.setTextSize(textPaint.getTextSize() * 0.75F);
                textPaint.baselineShift -= (int) (textPaint.ascent() / 2.0F);
                break;
            }
            case 1:{
                textPaint.setTextSize(textPaint.getTextSize() * 0.75F);
                textPaint.baselineShift += (int) (textPaint.ascent() / 2.0F);
                break;
            }
            case 2:
                textPaint.setTextSkewX(-0.25F);
                break;
            default:
                textPaint.setFakeBoldText(true);
                break;
        }
    }
}
