/*
 * Links a request id to the future that waits for its reply. onMessage converts the payload
 * element to responseClass using the payload's own mapper, wraps the object in a successful
 * Result2 and completes the future. Any failure along the way completes the future with that
 * exception instead. Equality and hashing look only at the request id, so two subscribers for the
 * same id match even when they hold different futures.
 */
package spotify;

import com.spotify.protocol.mappers.JsonMappingException;

import json.JsonPayload;
import request.RequestId;

/**
 * Connects the request to specific {@link ResultFuture} instance
 * that will be resolved once the response is delivered.
 */
public final class RequestSubscriber {

    @SuppressWarnings("rawtypes")
    public final Class responseClass;
    public final RequestId requestId;
    public final VoidResultFuture future;

    @SuppressWarnings("rawtypes")
    public RequestSubscriber(RequestId requestId, VoidResultFuture future, Class responseClass) {
        this.responseClass = responseClass;
        this.requestId = requestId;
        this.future = future;
    }

    public final void onMessage(JsonPayload payload) {
        final Result2 result;
        ResultFuture future = this.future;

        try {
            Class responseClass = this.responseClass;

            Object response;
            try {
                // Runtime failures thrown by the mapper are rewrapped as JsonMappingException, and
                // the outer catch then passes them to setError.
                response = ((com.google.gson.d) payload.mapper).b((com.google.gson.h_2) payload.element, responseClass);
            } catch (RuntimeException runtimeException) {
                throw new JsonMappingException(runtimeException);
            }

            // Type 1 marks the Result2 as a success, so getValue returns the mapped response.
            result = new Result2(response, 1);
            future.setResult(result);
        } catch (Exception exception) {
            future.setError(exception);
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof RequestSubscriber) {
            RequestId otherId =
                    ((RequestSubscriber) other).requestId;

            return requestId.equals(otherId);
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes by the id's integer value, in line with equals, which compares only request ids.
        return requestId.value;
    }
}
