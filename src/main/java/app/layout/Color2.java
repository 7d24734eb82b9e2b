/*
 * Stores a colour as int red, green and blue channels and a double alpha, and gives it value
 * equality over all four. No range is enforced on the channels or on alpha, so any int or double
 * passes through as given.
 */
package app.layout;

import hashing.LongHashing;

public final class Color2 {
    public final int red;
    public final int green;
    public final int blue;
    public final double alpha;

    public Color2(int red, int green, int blue, double alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Color2)) {
            return false;
        }
        Color2 color2 = (Color2) obj;
        if (this.red != color2.red) {
            return false;
        }
        if (this.green != color2.green) {
            return false;
        }
        if (this.blue != color2.blue) {
            return false;
        }
        // Double.compare keeps alpha 0.0 apart from -0.0 and treats NaN as equal to itself, which
        // matches Double.hashCode in hashCode.
        if (Double.compare(this.alpha, color2.alpha) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // red's hash times 31 seeds the chain. green and then blue are folded in through
        // LongHashing.combine with multiplier 31, and alpha's hash is added last.
        return Double.hashCode(this.alpha) + LongHashing.combine(this.blue, LongHashing.combine(this.green, Integer.hashCode(this.red) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        // The printed label is "Color", not the class name, so log searches must use that text.
        return "Color(red=" + this.red + ", green=" + this.green + ", blue=" + this.blue + ", alpha=" + this.alpha + ")";
    }
}
