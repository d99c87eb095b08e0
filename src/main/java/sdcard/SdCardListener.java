package sdcard;

import listener.DataFlowListener;

public final class SdCardListener implements DataFlowListener {
    public final SdCardManager manager;

    public SdCardListener(SdCardManager sdCardManager) {
        this.manager = sdCardManager;
    }

    @Override
    public final void onDataFlowChanged() {
        // Data-flow changes cause no action here. This line only fails if manager is null.
        this.manager.getClass();
    }
}
