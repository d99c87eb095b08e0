/*
 * Holds a response's code, raw response and message; the constructor's millis argument is not
 * stored.
 */
package app.net;

public final class ApiResponse2 {
    public final int code;
    public final Response2 response;
    public final String message;

    public ApiResponse2(int code, Response2 rawResponse, long millis, String message) {
        this.code = code;
        this.response = rawResponse;
        this.message = message;
    }
}
