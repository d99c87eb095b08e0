package spotify;

import com.spotify.protocol.types.Item;

/**
 * Api to control the App Remote connection and performing Services actions.
 */
public interface SpotifyAppRemoteApi {
    /**
     * Sends a shutdown request; send failures are ignored.
     */
    void disconnect();
    VoidResultFuture callAction(String identifier, Item payload);
    UserStatusFuture getUserStatus();
}
