/*
 * Sends requests through one TaskDispatcher and records pending replies on another. Each call
 * takes a fresh id from the response dispatcher's AtomicInteger counter and stores a subscriber
 * under that id in a ConcurrentHashMap. It then sends a message carrying the same id, so the reply
 * handler can find the subscriber by id. If the send fails, the returned future is completed with
 * that exception at once. On construction the client wraps itself in a ConnectionHolder and adds
 * it to the request channel's registry.
 */
package spotify;

import com.google.android.gms.common.api.internal.q_2;
import com.spotify.protocol.client.error.RemoteClientException;
import com.spotify.protocol.error.SpotifyAppRemoteException;
import com.spotify.protocol.mappers.JsonMappingException;
import com.spotify.protocol.types.Empty;
import com.spotify.protocol.types.Item;
import com.spotify.protocol.types.Message;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import json.JsonPayload;
import app.model.TaskDispatcher;
import request.RequestId;
import wamp.CallOptions;

public final class SpotifyRemoteClient implements SpotifyAppRemoteApi {

    public final TaskDispatcher requestChannel;
    public final TaskDispatcher responseChannel;
    public ConnectionTerminatedListener connectionTerminatedListener;
    public volatile RequestId subscriptionListener;

    public SpotifyRemoteClient(final TaskDispatcher requestChannel, final TaskDispatcher eventDispatcher) {
        final ConnectionHolder connection = new ConnectionHolder(this);
        this.requestChannel = requestChannel;
        this.responseChannel = eventDispatcher;

        ((q_2) requestChannel.connectionRegistry).a.add(connection);
    }

    /**
     * Builds a RemoteClientException from an error text plus details that the payload's mapper
     * produces from its element. If mapping fails, the details become a message built from that
     * exception.
     */
    public static RemoteClientException parseError(
            @SuppressWarnings("unused") SpotifyRemoteClient _this,
            JsonPayload payload,
            String errorMessage) {
        String additonalDetails;

        try {
            if (false) {
                throw (JsonMappingException) null;
            }
            additonalDetails = ((com.google.gson.d) payload.mapper).k((com.google.gson.h_2) payload.element);
        } catch (JsonMappingException e) {
            additonalDetails = android.support.v4.media.a_2.j("Could not parse error details: ", e.getMessage());
        }

        return new RemoteClientException(additonalDetails, errorMessage);
    }

    @Override
    public final void disconnect() {
        try {
            // Sends a shutdown notice with a reason text; a send failure is swallowed, so
            // disconnect never throws it.
            requestChannel.send(6,
                    new Message("The client is shutting down"),
                    "wamp.client_request.system_shutdown"
            );
        } catch (SpotifyAppRemoteException ignored) {
        }
    }

    @Override
    public final VoidResultFuture callAction(String action, Item helloparams) {
        // getAndIncrement gives each call its own id even across threads: a counter at 7 yields id
        // 7 and leaves 8 for the next call.
        int idValue = ((AtomicInteger) responseChannel.requestIdCounter).getAndIncrement();
        RequestId requestId = new RequestId(idValue);
        VoidResultFuture future = new VoidResultFuture();
        // The reply is mapped to Empty, so this future only signals completion or failure.
        RequestSubscriber subscriber = new RequestSubscriber(
                requestId,
                future,
                Empty.class
        );

        ((ConcurrentHashMap) responseChannel.pendingCalls).put(requestId, subscriber);

        // The subscriber is stored before sending, so a reply that arrives quickly can still find
        // its id in pendingCalls.
        try {
            requestChannel.send(
                    48,
                    idValue,
                    CallOptions.DEFAULT,
                    action,
                    null,
                    helloparams
            );
        } catch (SpotifyAppRemoteException e) {
            // A failed send completes the future with the error right away instead of leaving
            // callers waiting for a timeout.
            future.setError(e);
        }

        return future;
    }

    @Override
    public final UserStatusFuture getUserStatus() {
        // Uses the same counter as callAction, so call ids and subscription ids never collide, but
        // this subscriber goes into pendingSubscriptions.
        int id = ((AtomicInteger) responseChannel.requestIdCounter).getAndIncrement();
        RequestId requestId = new RequestId(id);
        UserStatusFuture future = new UserStatusFuture();
        UserStatusSubscriber subscriber = new UserStatusSubscriber(requestId, future);

        ((ConcurrentHashMap) responseChannel.pendingSubscriptions).put(requestId, subscriber);

        try {
            // The request carries the id, no options and the status topic name.
            requestChannel.send(
                    32,
                    id,
                    null,
                    "com.spotify.status"
            );
        } catch (SpotifyAppRemoteException e) {
            future.setError(e);
        }

        return future;
    }

    public void setOnConnectionTerminatedListener(ConnectionTerminatedListener listener) {
        this.connectionTerminatedListener = listener;
    }
}
