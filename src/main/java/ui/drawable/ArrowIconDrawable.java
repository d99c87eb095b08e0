/*
 * Draws a downward arrow that fills its bounds. The point sits at bottom center, the wings reach
 * the left and right edges at mid-height, and a stem rises to the top edge. The outline is cached
 * in path and rebuilt only when the bounds size changes. Its thickness is scaled to 30/225 of the
 * width.
 */
package ui.drawable;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import drawing.BaseShapeDrawable;

public final class ArrowIconDrawable extends BaseShapeDrawable {
    /**
     * Both start at 0, so the first draw with non-empty bounds builds the path.
     */
    public int cachedWidth = 0;
    public int cachedHeight = 0;

    public final Path path = new Path();

    @Override
    public final void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();

        // Rebuild the arrow outline only when the bounds change
        if (this.cachedWidth != width || this.cachedHeight != height) {
            int strokeWidth = 225;
            int strokeWidth1 = 30;
            // Thickness is 30/225 of the width with integer division. Width 225 gives 30, and
            // width 100 gives 3000/225 = 13.
            int n = strokeWidth1 * width / strokeWidth;

            Path path = this.path;
            path.reset();

            float thickness = (float) n;
            // 0.70710677 is cos 45°, so inset is the thickness projected onto each axis along the
            // diagonal wing edge.
            float inset = thickness * 0.70710677F;
            float x = (float) width / 2.0F;
            float y = (float) height;
            path.moveTo(x, y);

            float sideY = y / 2.0F;
            path.lineTo(0.0F, sideY);

            sideY -= inset;
            path.lineTo(inset, sideY);

            float halfThickness = thickness / 2.0F;
            float stemX = x - halfThickness;

            // The stem joins the wings thickness/cos45, about 1.414 × thickness, above the tip,
            // and a further half thickness higher at stemY.
            y -= thickness / 0.70710677F;

            float stemY = y - halfThickness;
            path.lineTo(stemX, stemY);

            path.lineTo(stemX, 0.0F);

            stemX = x + halfThickness;
            path.lineTo(stemX, 0.0F);
            path.lineTo(stemX, stemY);

            x = (float) width - inset;

            path.lineTo(x, sideY);

            x = (float) width;
            inset = (float) height / 2.0F;
            path.lineTo(x, inset);

            path.close();
            this.cachedWidth = width;
            this.cachedHeight = height;
        }

        // The cached path is drawn on every call, whether or not it was just rebuilt.
        canvas.drawPath(this.path, paint);
    }
}
