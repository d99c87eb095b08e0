// Stand-in for the RCSP authenticator as MainActivity constructs it (SDK not served): adapts its sender and listener to com.jieli.jl_rcsp.impl.RcspAuth.
package com.jieli.bluetooth.impl;

public class RcspAuth extends com.jieli.jl_rcsp.impl.RcspAuth {
    public RcspAuth(j sender, k_2 listener) {
        super(sender::c, listener);
    }
}
