/*
 * Callback contract for integer status updates and a separate completion signal.
 */
package app.listener2;

public interface StatusListener {
    void onStatus(int status);

    void onFinish();
}
