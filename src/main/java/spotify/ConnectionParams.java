/*
 * Holds the values needed to open a connection: client id, redirect URI, package name, access
 * token, scopes, a permissions array, extras and a feature list.
 */
package spotify;

import java.util.List;
import java.util.Map;

/**
 * Data holder for the parameters used to connect to Spotify.
 */
public final class ConnectionParams {

    public final String clientId;

    /**
     * Declared as a raw Map, although the constructor only accepts a Map of String to String.
     */
    public final Map extras;

    public final List<String> features;

    public ConnectionParams(
            String clientId,
            String redirectUri,
            String packageName,
            String permission,
            String[] permissions,
            String accessToken,
            Map<String, String> extras,
            List<String> features) {
        this.clientId = clientId;
        this.redirectUri = redirectUri;
        this.packageName = packageName;
        this.accessToken = accessToken;
        // The single permission string is stored as scopes, while the permissions array is kept
        // separately in permissions.
        this.scopes = permission;
        this.extras = extras;
        this.features = features;

        this.permissions = permissions;
    }

    public final String packageName;

    public final String redirectUri;

    public final String accessToken;

    public final String scopes;

    public final String[] permissions;
}
