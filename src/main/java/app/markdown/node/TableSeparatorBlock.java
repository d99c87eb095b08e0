/*
 * Adds no fields or methods; its class alone distinguishes it.
 */
package app.markdown.node;

import app.markdown.base.ExtensionNode;

public final class TableSeparatorBlock extends ExtensionNode {}
