package text.markdown;

import android.widget.TextView;

/**
 * Abstract class for rendering text into a {@link TextView}.
 * <p>
 * Subclasses must implement the {@link #render(TextView, String)} method
 * to handle the rendering logic for different types of text content.
 *
 */
public abstract class TextRenderer {

    /**
     * Renders the given text content into the specified {@link TextView}.
     *
     * @param textView the target {@link TextView} where the text will be rendered.
     * @param text     the text content to be rendered.
     */
    public abstract void render(TextView textView, String text);
}
