/*
 * Renders a markdown string into a TextView in one pass. Input is split into lines that are fed
 * one at a time to a parser built from renderState; each BlockParser then runs parseInlines with a
 * shared context, and the resulting Document is walked by a RuntimeHolder visitor that fills a
 * MarkdownBuilder. The builder's text and span records are copied into a RenderedText and set on
 * the TextView with bufferType. Plugins are called in list order at four points: before the visit,
 * after it, just before setText and just after it.
 */
package text.markdown;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.net.RuntimeHolder;
import app.network.TaskHolder;
import app.transfer.FileTransferManager;
import app.util4.GeneralTask;

import block.BlockParser;

import config.ParserConfig;

import node.Document;

import org.commonmark.internal.k_2;

public final class MarkdownTextRenderer extends TextRenderer {

    public final TextView.BufferType bufferType;
    public final RuntimeHolder renderState;
    public final TaskHolder factories;
    public final List plugins;
    /**
     * When true, an empty render result is replaced by the unstyled input text.
     */
    public final boolean fallbackToRaw;

    public MarkdownTextRenderer(
            TextView.BufferType bufferType,
            RuntimeHolder renderState,
            TaskHolder textRenderer,
            List plugins,
            boolean fallbackToRaw) {
        this.bufferType = bufferType;
        this.renderState = renderState;
        this.factories = textRenderer;
        this.plugins = plugins;
        this.fallbackToRaw = fallbackToRaw;
    }

    @Override
    public final void render(TextView textView, String input) {
        List plugins = this.plugins;

        for (MarkdownPlugin plugin : (List<MarkdownPlugin>) plugins) {
            // getClass on a null element throws NullPointerException, so a null plugin fails here,
            // before any parsing starts.
            plugin.getClass();
        }

        RuntimeHolder renderState = this.renderState;
        if (input == null) {
            throw new NullPointerException("input must not be null");
        }

        org.commonmark.internal.f parser = new org.commonmark.internal.f(
                (ArrayList) renderState.primary,
                (org.chromium.e) renderState.tertiary,
                (ArrayList) renderState.secondary);
        int blockStart = 0;

        // Each pass scans from blockStart for the next '\n' or '\r' and feeds the text before it,
        // without the break character; for "a\n\nb" the parser gets "a", then "", then "b".
        while (true) {
            int end = input.length();
            int lb = -1;

            for (int index = blockStart; index < end; ++index) {
                char c = input.charAt(index);
                if (c == '\n' || c == '\r') {
                    lb = index;
                    break;
                }
            }

            if (lb == -1) {
                // Empty input feeds nothing; input ending in a break leaves blockStart equal to
                // its length, so no trailing empty line is fed ("a\n" feeds only "a").
                if (input.length() > 0 && (blockStart == 0 || blockStart < input.length())) {
                    parser.i(input.substring(blockStart));
                }

                parser.f(parser.n);
                Object hs = GeneralTask.INSTANCE;
                LinkedHashMap ri = parser.m;
                ArrayList stringIMap = parser.k_3;

                GeneralTask context = new GeneralTask(stringIMap, 24, ri, false);
                parser.j_2.getClass();
                k_2 initialViso = new k_2(context);
                Iterator blockParsers = parser.o.iterator();

                // Every block parser from parser.o, in iteration order, receives the same k_2
                // instance.
                while (blockParsers.hasNext()) {
                    BlockParser item = (BlockParser) blockParsers.next();
                    item.parseInlines(initialViso);
                }

                Document data = (Document) parser.l.b;
                Iterator parserIterator = ((ArrayList) renderState.quaternary).iterator();

                // A non-empty renderState.quaternary makes render throw what a_2.m returns, so
                // rendering continues only when that list is empty.
                if (parserIterator.hasNext()) {
                    throw androidx.media3.container.a_2.m(parserIterator);
                }

                for (MarkdownPlugin plugin : (List<MarkdownPlugin>) plugins) {
                    plugin.beforeRender();
                }

                TaskHolder factories = this.factories;
                com.bumptech.glide.load.resource.bitmap.k_2 result = new com.bumptech.glide.load.resource.bitmap.k_2(14);
                ParserConfig config = (ParserConfig) factories.value;
                org.chromium.b props = new org.chromium.b(16);
                Object characterestics = RuntimeHolder.sHolder;
                MarkdownBuilder builder = new MarkdownBuilder();
                // The visitor gets an unmodifiable view, so it cannot change config.renderers
                // through this map.
                Map renderers = Collections.unmodifiableMap(config.renderers);
                FileTransferManager textRenderer = (FileTransferManager) factories.target;

                RuntimeHolder visitor = new RuntimeHolder(textRenderer, result, builder, renderers, props);

                visitor.visitNode(data);

                for (MarkdownPlugin plugin : (List<MarkdownPlugin>) plugins) {
                    plugin.configureParser(visitor);
                }

                MarkdownBuilder state = (MarkdownBuilder) visitor.tertiary;
                StringBuilder stringBuilder = state.text;
                // RenderedText lets MarkdownBuilder.addSpansFrom recognize this output and push
                // its spans in reverse index order if it is appended again. ArrayDeque iterates
                // from the most recent push, so spans are set newest first.
                SpannableStringBuilder spannableBuilder = new RenderedText(stringBuilder);

                for (SpanRecord record : (ArrayDeque<SpanRecord>) state.spanStack) {
                    Object recSpan = record.span;
                    int recEnd = record.end;
                    int recFlags = record.flags;
                    spannableBuilder.setSpan(recSpan, record.start, recEnd, recFlags);
                }

                // fall back to the raw input when nothing was rendered
                if (TextUtils.isEmpty(spannableBuilder) && this.fallbackToRaw && !TextUtils.isEmpty(input)) {
                    spannableBuilder = new SpannableStringBuilder(input);
                }

                for (MarkdownPlugin plugin : (List<MarkdownPlugin>) plugins) {
                    // Despite its name, afterSetText runs before setText, while the spannable can
                    // still be changed.
                    plugin.afterSetText(textView, spannableBuilder);
                }

                textView.setText(spannableBuilder, this.bufferType);

                for (MarkdownPlugin plugin : (List<MarkdownPlugin>) plugins) {
                    // beforeSetText runs after the text is set, as the last step.
                    plugin.beforeSetText(textView);
                }
                return;
            }

            parser.i(input.substring(blockStart, lb));
            blockStart = lb + 1;
            // treat "\r\n" as a single line break
            if (blockStart < input.length() && input.charAt(lb) == '\r' && input.charAt(blockStart) == '\n') {
                // A "\r\n" pair is skipped as one break, so no extra empty line is fed; a lone
                // '\r' or '\n' skips one character.
                blockStart = lb + 2;
            }
        }
    }

}
