// Stand-in for the RCSP SDK's storage list listener (SDK not served).
package listener;

public interface DataFlowListener {
    void onDataFlowChanged();
}
