package spotify;

/**
 * Holds a reference to a {@link SpotifyRemoteClient}.
 */
public final class ConnectionHolder {

    public final SpotifyRemoteClient connection;

    /**
     * Keeps a reference back to the client so the request channel can reach it.
     */
    public ConnectionHolder(SpotifyRemoteClient connection) {
        this.connection = connection;
    }
}
