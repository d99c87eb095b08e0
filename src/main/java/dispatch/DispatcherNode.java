/*
 * Final subclass that adds no members; all behaviour is inherited.
 */
package dispatch;

public final class DispatcherNode extends kotlinx.coroutines.internal.j {
}
