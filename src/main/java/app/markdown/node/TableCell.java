package app.markdown.node;

import app.markdown.base.ExtensionNode;

import org.commonmark.ext.gfm.tables.TableCell$Alignment;

// One cell in a table.
public final class TableCell extends ExtensionNode {
    public boolean header;
    /**
     * Stays null until assigned; nothing here sets a default alignment.
     */
    public TableCell$Alignment alignment;
}
