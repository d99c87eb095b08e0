/*
 * ExtensionNode subclass with no members; it is told apart by type alone.
 */
package app.markdown.node;

import app.markdown.base.ExtensionNode;

public final class TableRowBlock extends ExtensionNode {}
