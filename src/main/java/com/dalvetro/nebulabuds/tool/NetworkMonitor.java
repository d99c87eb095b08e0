/*
 * Forwards changes of the device's default network to one listener. Gaining a default network
 * reports true and losing it reports false, while capability changes only print the transport
 * type. The callback is kept in a static field so the same object can later be passed to
 * unregister. Registering again replaces that field, after which only the newest callback can be
 * unregistered.
 */
package com.dalvetro.nebulabuds.tool;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public class NetworkMonitor {
    private static ConnectivityManager.NetworkCallback networkCallback;

    public static void registerNetworkCallback(Context context, NetworkChangeListener listener) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                super.onAvailable(network);
                if (listener != null) {
                    listener.onNetworkChange(true); // 网络连接恢复
                }
            }

            @Override
            public void onLost(Network network) {
                super.onLost(network);
                if (listener != null) {
                    listener.onNetworkChange(false); // 网络断开
                }
            }

            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                super.onCapabilitiesChanged(network, networkCapabilities);
                // 检查是否是 Wi-Fi 和 移动网络变化
                boolean isWifi = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
                boolean isCellular = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
                System.out.println("Network type changed: " + (isWifi ? "WiFi" : (isCellular ? "Cellular" : "Other")));
            }
        };

        // Only the system default network is tracked, so a switch from one network to another
        // arrives as onAvailable for the new one.
        connectivityManager.registerDefaultNetworkCallback(networkCallback);
    }

    public static void unregisterNetworkCallback(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Does nothing if register was never called; the field is not cleared afterwards.
        if (networkCallback != null) {
            connectivityManager.unregisterNetworkCallback(networkCallback);
        }
    }

    public  interface NetworkChangeListener {
        void onNetworkChange(boolean isConnected);
    }
}
