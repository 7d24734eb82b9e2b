/*
 * A final RectPaint subtype; its constructor uses the Paint and PaintStyle overload, so rect
 * starts as a new RectF.
 */
package graphics.shapes;

import android.graphics.Paint;

import jp.PaintStyle;

public final class ExtendedRectPaint extends RectPaint {
    public ExtendedRectPaint(Paint textPaint, PaintStyle painterStyle) {
        super(textPaint, painterStyle);
    }
}
