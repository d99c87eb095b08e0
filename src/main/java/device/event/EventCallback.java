/*
 * Implementations cast the Object listener to the type they need and call it.
 */
package device.event;

public interface EventCallback {
    void dispatch(Object listener);
}
