/*
 * Callback contract delivering a single Serializable result to the listener.
 */
package app.listener2;

import java.io.Serializable;

public interface ResultListener {
    void onResult(Serializable serializable);
}
