/*
 * Contract for registering and unregistering OnNetworkListener callbacks.
 */
package network;

public interface NetworkListenerRegistry {

    void addOnNetworkListener(OnNetworkListener listener);
    void removeOnNetworkListener(OnNetworkListener listener);
}
