/*
 * Interface with two callbacks: onStart receives a path, and onStop receives a success flag and a
 * message.
 */
package app.listener;

public interface TransferListener {
    void onStart(String path);

    void onStop(boolean success, String message);
}
