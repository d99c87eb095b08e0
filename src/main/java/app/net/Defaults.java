/*
 * Three shared static objects, each created once at class load with fixed constructor arguments.
 */
package app.net;

import ui.DispatchHolder;

public abstract class Defaults {
    public static final DispatchHolder DEFAULT_CLIENT = new DispatchHolder(11);
    public static final StateFlag DEFAULT_STATE = new StateFlag(false);
    public static final org.chromium.a_2 DEFAULT_POOL = new org.chromium.a_2(13);
}
