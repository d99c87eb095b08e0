/*
 * Holds no state: the constructor stores nothing from its listener argument, and toString always
 * returns the same fixed text.
 */
package com.jieli.bluetooth.impl.rcsp;

import rcsp.AdaptiveAncListener;

public class AdaptiveAncState {

    public AdaptiveAncState(AdaptiveAncListener adaptiveAncListener) {
    }

    @Override
    public final String toString() {
        return "AdaptiveANCState{state=0, listener=null}";
    }
}
