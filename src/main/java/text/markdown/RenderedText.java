package text.markdown;

import android.text.SpannableStringBuilder;

/**
 * Represents the text that has been rendered.
 * <p>
 * This class extends {@link SpannableStringBuilder} to allow for
 * the manipulation of text that has been processed and formatted.
 *
 */
public final class RenderedText extends SpannableStringBuilder {
    /**
     * addSpansFrom checks for this type and pushes its spans in the opposite array order from
     * other Spanned text.
     */
    public RenderedText(CharSequence text) {
        super(text);
    }
}
