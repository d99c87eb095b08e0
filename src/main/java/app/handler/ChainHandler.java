/*
 * Defines handlers bound to element names, plus a recursive walk that gives each closed child of a
 * tree element to the handler the chain returns for its name.
 */
package app.handler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import com.azure.core.util.f;
import app.net.RuntimeHolder;

public abstract class ChainHandler {
    public abstract void handle(RuntimeHolder runtimeHolder, f handlerChain, Element element);

    public abstract Collection<String> getKeys();

    /**
     * Depth-first. A closed child that has a handler is handed over and not descended into, and
     * one without a handler is walked recursively. Children that are not closed are skipped along
     * with their subtrees.
     */
    public static void visitChildren(RuntimeHolder runtimeHolder, f handlerChain, TreeElement treeElement) {
        List<TreeElement> children;
        ArrayList arrayList = treeElement.children;
        if (arrayList == null) {
            children = Collections.emptyList();
        } else {
            children = Collections.unmodifiableList(arrayList);
        }
        for (TreeElement child : children) {
            if (child.isClosed()) {
                ChainHandler handler = handlerChain.l((String) child.name);
                if (handler != null) {
                    handler.handle(runtimeHolder, handlerChain, child);
                } else {
                    visitChildren(runtimeHolder, handlerChain, child);
                }
            }
        }
    }
}
