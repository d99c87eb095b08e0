/*
 * Table block node whose accept passes itself to the visitor's visitNode.
 */
package app.markdown.node;

import app.markdown.base.BlockNode;
import app.net.RuntimeHolder;

public final class TableBlock extends BlockNode {
    @Override
    public final void accept(RuntimeHolder visitor) {
        visitor.visitNode(this);
    }
}
