package text.markdown;

import android.text.SpannableStringBuilder;
import android.widget.TextView;

import app.net.RuntimeHolder;

import config.ParserConfig;

/**
 * Hooks called by {@link MarkdownTextRenderer} while rendering markdown.
 *
 */
public abstract class MarkdownPlugin {

    /**
     * This is the only abstract hook. Every other hook defaults to doing nothing, so subclasses
     * override only what they need.
     */
    public abstract void configureVisitor(ParserConfig parserConfig);

    /**
     * Called with the visitor after the document has been rendered.
     */
    public void configureParser(RuntimeHolder runtimeHolder) {
    }

    public void configureTheme(RuntimeHolder renderProps) {
    }

    public void configureImages(com.bumptech.glide.e glide) {
    }

    /**
     * Handles the callback after parsing, before rendering begins.
     */
    public void beforeRender() {
    }

    /**
     * Handles the callback after rendering completes, before setting the text.
     */
    public void afterSetText(TextView textView, SpannableStringBuilder builder) {
    }

    /**
     * Handles the callback after text has been set into the TextView.
     */
    public void beforeSetText(TextView textView) {
    }

    public void afterRender() {
    }

}
