/*
 * Adds no members to DelayedConnectTask; subclasses supply its behaviour.
 */
package rcsp;

public abstract class EventCallbackAdapter implements DelayedConnectTask {
}
