package text.markdown;

import android.text.Html;
import android.widget.TextView;

import org.commonmark.ext.gfm.tables.TablesExtension;
import org.commonmark.parser.Parser;
import org.commonmark.renderer.html.HtmlRenderer;

import java.util.Collections;

/**
 * Renders Markdown into a {@link TextView} with commonmark (GFM tables on): the text is turned
 * into HTML and set as a Spanned through {@link Html#fromHtml(String, int)}.
 */
public final class CommonMarkRenderer extends TextRenderer {

    private final Parser parser = Parser.builder()
            .extensions(Collections.singletonList(TablesExtension.create())).build();
    private final HtmlRenderer htmlRenderer = HtmlRenderer.builder()
            .extensions(Collections.singletonList(TablesExtension.create())).build();

    @Override
    public void render(TextView textView, String text) {
        String html = htmlRenderer.render(parser.parse(text == null ? "" : text));
        textView.setText(Html.fromHtml(html, Html.FROM_HTML_MODE_COMPACT));
    }
}
