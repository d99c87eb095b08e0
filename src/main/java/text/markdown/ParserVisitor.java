package text.markdown;

import app.net.RuntimeHolder;

import node.Node;

/**
 * A visitor interface for processing nodes within an Abstract Syntax Tree (AST).
 *
 */
public interface ParserVisitor {
    /**
     * Visits a specific node in the Abstract Syntax Tree (AST).
     *
     * @param runtimeHolder the {@link RuntimeHolder} passed along during traversal.
     * @param node  the {@link Node} to visit.
     */
    void visit(RuntimeHolder runtimeHolder, Node node);
}
