/*
 * Dispatches collected elements to handlers looked up by name in a caller-supplied map. First each
 * closed element in the flat list goes to its handler, if one exists, and the list is cleared.
 * Then the root's top-level children are passed to a GeneralTask built with this chain. The
 * collector ends with an empty list and a new empty current element, ready for the next batch.
 */
package app.handler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import com.azure.core.util.f;
import app.net.RuntimeHolder;
import app.util4.GeneralTask;

public final class MapHandlerChain extends f {
    /**
     * Stored as given, without copying; a name with no entry yields null.
     */
    public final Map<String, ChainHandler> handlers;

    public MapHandlerChain(Map<String, ChainHandler> map) {
        this.handlers = map;
    }

    @Override // com.azure.core.util.f
    public final void j(RuntimeHolder runtimeHolder, ElementCollector collector) {
        List<Element> elements;
        int size = collector.listElements.size();
        ArrayList arrayList = collector.listElements;
        if (size > 0) {
            elements = Collections.unmodifiableList(arrayList);
        } else {
            elements = Collections.emptyList();
        }
        for (Element element : elements) {
            if (element.isClosed()) {
                ChainHandler handler = l((String) element.name);
                if (handler != null) {
                    handler.handle(runtimeHolder, this, element);
                }
            }
        }
        arrayList.clear();
        GeneralTask task = new GeneralTask(1, this, runtimeHolder);
        TreeElement root = collector.current;
        // Climbs parent links from the current element so the walk starts at the root, even when
        // collection stopped inside a nested element.
        while (true) {
            TreeElement parent = root.parent;
            if (parent == null) {
                break;
            }
            root = parent;
        }
        ArrayList children = root.children;
        List<TreeElement> topLevel;
        if (children == null) {
            topLevel = Collections.emptyList();
        } else {
            topLevel = Collections.unmodifiableList(children);
        }
        if (topLevel.size() > 0) {
            task.process(topLevel);
        } else {
            task.process(Collections.emptyList());
        }
        collector.current = new TreeElement("", 0, Collections.emptyMap(), null);
        collector.listElements.clear();
        collector.current = new TreeElement("", 0, Collections.emptyMap(), null);
    }

    @Override // com.azure.core.util.f
    public final ChainHandler l(String name) {
        return this.handlers.get(name);
    }
}
