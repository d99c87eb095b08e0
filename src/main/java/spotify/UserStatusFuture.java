/*
 * Finishes the connect step once a user status arrives. If a callback is set, a logged-in status
 * reports the callback's app remote as connected to its listener. Any other status sends a
 * NotLoggedInException to the listener's onFailure.
 */
package spotify;

import com.spotify.android.appremote.api.error.NotLoggedInException;
import com.spotify.protocol.types.UserStatus;

import connector.StatusCallback;

/**
 * Future for the result of {@link SpotifyRemoteClient#getUserStatus()}.
 */
public final class UserStatusFuture extends ResultFuture {

    public volatile StatusCallback callback;

    @Override
    public final void onResult() {
        // Without a callback the result is stored but nobody is notified.
        if (callback != null) {
            Object payload = result.getValue();
            StatusCallback callback = this.callback;

            // The value is cast directly, so the payload must be a UserStatus; a null value would
            // fail at the isLoggedIn call.
            UserStatus status = (UserStatus) payload;

            Object[] objects = {status.isLoggedIn()};
            Log2.info("LoggedIn:%s", objects);

            if (status.isLoggedIn()) {
                callback.listener.onConnected(callback.appRemote);

                return;
            }

            callback.listener.onFailure(new NotLoggedInException("The user must go to the Spotify and log-in",
                    new Throwable("The user must go to the Spotify and log-in")));
        }
    }

}
