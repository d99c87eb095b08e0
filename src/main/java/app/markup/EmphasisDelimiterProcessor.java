/*
 * Delimiter processor for a single character that acts as both opener and closer, with a minimum
 * run length of 1. delimiterUse decides how many characters a matching pair consumes. process
 * wraps the nodes between opener and closer in a new node and links that node in right after the
 * opener.
 */
package app.markup;

import app.delimiter.DelimiterProcessor;
import app.node.BlockNode;
import app.node.DelimiterNode;
import app.node.Node;
import app.node.TextNode;
import org.commonmark.internal.f;

public final class EmphasisDelimiterProcessor implements DelimiterProcessor {
    public final char delimiter;

    public EmphasisDelimiterProcessor(char delimiter) {
        this.delimiter = delimiter;
    }

    @Override
    public final char openingChar() {
        return delimiter;
    }

    @Override
    public final char closingChar() {
        return delimiter;
    }

    @Override
    public final int minLength() {
        return 1;
    }

    @Override
    public final int delimiterUse(f opener, f closer) {
        // Returns 0 when opener.d or closer.c is set, closer.h is not a multiple of 3, and the two
        // h values sum to a multiple of 3; h values of 1 and 2 give 0. Otherwise it returns 2 if
        // both g values are at least 2, else 1.
        if ((opener.d || closer.c) && closer.h % 3 != 0
                && (opener.h + closer.h) % 3 == 0) {
            return 0;
        }
        return opener.g >= 2 && closer.g >= 2 ? 2 : 1;
    }

    @Override
    public final void process(BlockNode opener, BlockNode closer, int delimiterUse) {
        String.valueOf(delimiter);
        // A delimiterUse of 1 yields a DelimiterNode; any other value yields a TextNode.
        final Node node = (delimiterUse == 1) ? new DelimiterNode() : new TextNode();

        // Move everything between the opener and the closer into the new node
        Node tmp = opener.next;
        while (tmp != null && tmp != closer) {
            // next is read before appendChild so the walk follows the original sibling chain.
            Node next = tmp.next;
            node.appendChild(tmp);
            tmp = next;
        }

        // Insert the new node right after the opener
        node.unlink();
        tmp = opener.next;
        node.next = tmp;
        if (tmp != null) {
            tmp.prev = node;
        }
        node.prev = opener;
        opener.next = node;
        node.parent = opener.parent;

        // When nothing follows it, the new node becomes the parent's last child.
        if (node.next == null) {
            node.parent.lastChild = node;
        }
    }
}
