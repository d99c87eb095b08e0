/*
 * Holds two immutable feature lists: an empty one and a fixed list of three required feature
 * identifiers.
 */
package spotify;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Lists of Spotify feature identifiers.
 */
public abstract class SpotifyFeatures {

    public static final List EMPTY_FEATURES = Collections.emptyList();

    /**
     * The list is unmodifiable, so any call that would change it throws
     * UnsupportedOperationException.
     */
    public static final List REQUIRED_FEATURES =
            Collections.unmodifiableList(
                    Arrays.asList(
                            "com.spotify.features.v1",
                            "com.spotify.features.v2",
                            "com.spotify.features.v3"
                    )
            );
}
