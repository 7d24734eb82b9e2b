/*
 * A PaintBase with a public rect field: the Paint and PaintStyle constructor sets it to a new
 * RectF, while the Object overload leaves it null.
 */
package graphics.shapes;

import android.graphics.Paint;
import android.graphics.RectF;

import bj.PaintBase;
import jp.PaintStyle;

public class RectPaint extends PaintBase {
    public Object rect;

    public RectPaint(Paint paint, PaintStyle style) {
        super(paint, style);
        this.rect = new RectF();
    }

    public RectPaint(Object first, Object second) {
        super(first, second);
    }
}
