/*
 * Empty ExtensionNode subclass; only its type sets it apart.
 */
package app.markdown.node;

import app.markdown.base.ExtensionNode;

public final class TableHeaderBlock extends ExtensionNode {}
