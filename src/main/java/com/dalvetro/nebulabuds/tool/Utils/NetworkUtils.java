/*
 * Reports whether the device can reach the internet by asking the connectivity service for its
 * active network and checking that network's capabilities; any missing piece along the way counts
 * as offline.
 */
package com.dalvetro.nebulabuds.tool.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public class NetworkUtils {

    /**
     * True when the active network has internet capability.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        Network network = cm.getActiveNetwork();
        if (network == null) {
            return false;
        }
        NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
        // The internet capability only says the network claims to offer internet; it is not the
        // separate validated capability, so a network that has not been checked yet still returns
        // true.
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}
