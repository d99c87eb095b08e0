/*
 * A chain with no handlers: every lookup returns null, and processing drops the collected elements
 * and starts a fresh empty current element.
 */
package app.handler;

import java.util.Collections;

import com.azure.core.util.f;
import app.net.RuntimeHolder;

public final class EmptyHandlerChain extends f {
    @Override // com.azure.core.util.f
    public final void j(RuntimeHolder runtimeHolder, ElementCollector collector) {
        collector.listElements.clear();
        collector.current = new TreeElement("", 0, Collections.emptyMap(), null);
    }

    @Override // com.azure.core.util.f
    public final ChainHandler l(String name) {
        return null;
    }
}
