/*
 * Result of one fetch: ResponseFetcher sets statusCode to 200 or 400, the body reader, and a
 * message that is null on success.
 */
package app.model;

public final class FetchResponse {

    public final int statusCode;

    public final ChunkReader body;

    public final String message;

    public FetchResponse(int statusCode, ChunkReader body, long length, String message) {
        this.statusCode = statusCode;
        this.body = body;
        this.message = message;
    }
}
