/*
 * Links a request id to the UserStatusFuture waiting for it and expects a UserStatus reply. Like
 * RequestSubscriber, it bases equality and hashing only on the id.
 */
package spotify;

import com.spotify.protocol.types.UserStatus;

import request.RequestId;

public final class UserStatusSubscriber {

    @SuppressWarnings("rawtypes")
    public final Class responseClass = UserStatus.class;
    public final RequestId requestId;
    public final UserStatusFuture future;


    public UserStatusSubscriber(RequestId requestId, UserStatusFuture future) {
        this.requestId = requestId;
        this.future = future;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof UserStatusSubscriber) {
            final RequestId otherId = ((UserStatusSubscriber) o).requestId;

            return requestId.equals(otherId);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return requestId.value;
    }
}
