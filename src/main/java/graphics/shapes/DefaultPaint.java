/*
 * A concrete PaintBase that passes both constructor arguments to it unchanged.
 */
package graphics.shapes;

import bj.PaintBase;

public final class DefaultPaint extends PaintBase {
    public DefaultPaint(Object textPaint, Object painterStyle) {
        super(textPaint, painterStyle);
    }
}
