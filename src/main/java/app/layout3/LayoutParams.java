/*
 * Mutable set of layout settings with public fields. maxLines defaults to 3 and selectedIndex to
 * -1, while the other numbers start at zero and the flags at false. The two getters replace a null
 * overflow with NONE, or a null orientation with HORIZONTAL, on first read and store that value,
 * so later reads return the same object.
 */
package app.layout3;

import style.Overflow;

public final class LayoutParams {
    public int priority;
    public int gap;
    public int padding;
    public Orientation orientation;
    public Overflow overflow;
    public boolean fillWidth;
    public boolean fillHeight;
    public boolean wrap;
    public int spacing;
    public int minHeight;
    public int maxHeight;
    public int maxLines = 3;
    public boolean scrollable;
    public int columns;
    public int rows;
    public int selectedIndex = -1;
    public int frameCount;
    public long startTime;
    public long endTime;
    public int stride;
    public int offset;
    public VisibilityMode visibilityMode;
    public int margin;
    public float weight;
    public final Overflow getOverflow() {
        if (this.overflow == null) {
            this.overflow = Overflow.NONE;
        }
        return this.overflow;
    }

    public final Orientation getOrientation() {
        Orientation orientation = this.orientation;
        if (orientation == null) {
            orientation = Orientation.HORIZONTAL;
            this.orientation = orientation;
        }
        return orientation;
    }
}
