package sdcard;

import listener.DataFlowListener;

public final class SdCardListener implements DataFlowListener {
    public final SdCardManager owner;

    public SdCardListener(SdCardManager sdCardManager) {
        this.owner = sdCardManager;
    }

    @Override
    public final void onDataFlowChanged() {
        // Data-flow changes cause no action here. This line only fails if owner is null.
        this.owner.getClass();
    }
}
