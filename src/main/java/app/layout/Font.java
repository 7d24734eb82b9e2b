/*
 * Immutable pair of text size and FontWeight, with value equality on both fields.
 */
package app.layout;

public final class Font {
    public final int size;
    public final FontWeight weight;

    public Font(int size, FontWeight weight) {
        this.size = size;
        this.weight = weight;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Font)) {
            return false;
        }
        Font font = (Font)other;
        if(this.size != font.size) {
            return false;
        }
        return this.weight == font.weight;
    }

    @Override
    public final int hashCode() {
        // The size times 31, plus the weight hash; size 12 contributes 372.
        return this.weight.hashCode() + (Integer.hashCode(this.size) * 0x1F);
    }

    @Override
    public final String toString() {
        return "Font(size=" + this.size + ", weight=" + this.weight + ")";
    }
}
