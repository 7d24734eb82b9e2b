/*
 * Immutable styled text made of a raw string, a TextAlignment, a Color2 and a Font. Fields are
 * compared one by one: the alignment by reference and the rest through Intrinsics.areEqual.
 */
package app.layout;

import runtime.Intrinsics;

public final class Text {
    public final String rawValue;
    public final TextAlignment alignment;
    public final Color2 color;
    public final Font font;

    public Text(String rawValue, TextAlignment alignment, Color2 color, Font font) {
        this.rawValue = rawValue;
        this.alignment = alignment;
        this.color = color;
        this.font = font;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Text)) {
            return false;
        }
        Text text = (Text)other;
        if(!Intrinsics.areEqual(this.rawValue, text.rawValue)) {
            return false;
        }
        if(this.alignment != text.alignment) {
            return false;
        }
        if(!Intrinsics.areEqual(this.color, text.color)) {
            return false;
        }
        return Intrinsics.areEqual(this.font, text.font);
    }

    @Override
    public final int hashCode() {
        // Chains rawValue, alignment, color and font with multiplier 31, in the order that equals
        // checks them; the font term is already a mix of its size and weight.
        return this.font.hashCode() + (this.color.hashCode() + (this.alignment.hashCode() + this.rawValue.hashCode() * 0x1F) * 0x1F) * 0x1F;
    }

    @Override
    public final String toString() {
        return "Text(rawValue=" + this.rawValue + ", alignment=" + this.alignment + ", color=" + this.color + ", font=" + this.font + ")";
    }
}
