/*
 * Two-way outcome callback: onSuccess gets the result, and onFailure gets it along with ErrorInfo.
 */
package app.net;

public interface ResultCallback {
    void onFailure(
            final Object result, final ErrorInfo rawResponse);

    void onSuccess(final Object result);
}
