/*
 * Immutable pair of StatusBarStyle and Color2 with value equality: the style is compared by
 * reference and the color through Intrinsics.areEqual.
 */
package app.layout;

import runtime.Intrinsics;

public final class StatusBar {
    public final StatusBarStyle style;
    public final Color2 color;

    public StatusBar(StatusBarStyle style, Color2 color) {
        this.style = style;
        this.color = color;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StatusBar)) {
            return false;
        }
        StatusBar statusBar = (StatusBar)other;
        if(this.style != statusBar.style) {
            return false;
        }
        return Intrinsics.areEqual(this.color, statusBar.color);
    }

    @Override
    public final int hashCode() {
        // The style hash times 31, plus the color hash, following the field order that equals
        // uses.
        return this.color.hashCode() + this.style.hashCode() * 0x1F;
    }

    @Override
    public final String toString() {
        return "StatusBar(style=" + this.style + ", color=" + this.color + ")";
    }
}
