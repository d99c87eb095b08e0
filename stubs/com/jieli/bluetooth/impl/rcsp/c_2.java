// Stand-in for the RCSP SDK's basic operations as WatchManager names it (SDK not served): the system-info commands over the client.
package com.jieli.bluetooth.impl.rcsp;

public class c_2 extends a_2 {
    public c_2(g rcsp) {
        super(rcsp);
    }
}
