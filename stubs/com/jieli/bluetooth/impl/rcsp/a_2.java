// Stand-in for the RCSP SDK's base operation as WatchManager names it (SDK not served): holds the client its commands go through.
package com.jieli.bluetooth.impl.rcsp;

public class a_2 {
    public final g b_3;

    public a_2(g rcsp) {
        this.b_3 = rcsp;
    }
}
