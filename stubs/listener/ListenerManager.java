// Stand-in for the RCSP SDK's listener list (SDK not served): tells each listener that the storage list changed.
package listener;

import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerManager {
    private final CopyOnWriteArrayList<DataFlowListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(DataFlowListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(DataFlowListener listener) {
        listeners.remove(listener);
    }

    public void notifyDataFlowChanged() {
        for (DataFlowListener listener : listeners) listener.onDataFlowChanged();
    }
}
