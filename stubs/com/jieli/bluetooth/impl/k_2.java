// Stand-in for the RCSP SDK's auth listener as MainActivity names it (SDK not served): init result and per-device outcome.
package com.jieli.bluetooth.impl;

public interface k_2 extends com.jieli.jl_rcsp.impl.AuthCallback {
}
