/*
 * Thin RuntimeHolder subclass whose two-argument constructor fixes type 9, the tag
 * "RcspCommandCallback" and a new IndexedTask(8), while the five-argument constructor passes
 * everything through unchanged.
 */
package rcsp;

import app.net.RuntimeHolder;
import common.IndexedTask;

public final class RcspCommandCallback extends RuntimeHolder {
    public RcspCommandCallback(String name, OperationCallback operationCallback) {
        super(9, "RcspCommandCallback", name, operationCallback, new IndexedTask(8));
    }

    public RcspCommandCallback(int type, Object first, Object second, Object third, Object fourth) {
        super(type, first, second, third, fourth);
    }
}
