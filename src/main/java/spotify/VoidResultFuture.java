/*
 * Future that needs no handling on success, so its onResult does nothing.
 */
package spotify;

public class VoidResultFuture extends ResultFuture {
    @Override
    public final void onResult() {
    }
}
