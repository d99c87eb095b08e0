/*
 * Extends RefreshComponent with one isSupportHorizontalDrag method taking a boolean.
 */
package refresh;

public interface RefreshFooter extends RefreshComponent {
    boolean isSupportHorizontalDrag(boolean isSupport);
}
