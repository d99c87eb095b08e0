/*
 * Both tests forward along the delegate chain until a filter without a delegate runs HitTests with
 * its own point.
 */
package ui.touch;

import android.graphics.PointF;
import android.view.View;

import ui.filter.HitFilter;
import ui.hit.HitTests;

/**
 * 对指定的坐标点进行视图命中判断，设置了委托时交由委托判断
 */
public final class ViewHitFilter implements HitFilter {

    public boolean strict;
    public PointF point;
    public HitFilter delegate;

    public boolean hitTest(View view) {
        // The delegate is cast to ViewHitFilter, so another HitFilter type throws
        // ClassCastException. strict is used only here; hitTestPoint does not pass it.
        if (delegate != null) return ((ViewHitFilter) delegate).hitTest(view);
        return HitTests.hitTest(view, point, strict);
    }

    public boolean hitTestPoint(View view) {
        if (delegate != null) return ((ViewHitFilter) delegate).hitTestPoint(view);
        return HitTests.hitTestPoint(view, point);
    }

}
