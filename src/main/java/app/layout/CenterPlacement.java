/*
 * Placement with an offset and a width that exposes the width through Sized and compares both
 * doubles with Double.compare.
 */
package app.layout;

public final class CenterPlacement extends Placement implements Sized {
    public final double offset;
    public final double width;

    public CenterPlacement(double offset, double width) {
        this.offset = offset;
        this.width = width;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CenterPlacement)) {
            return false;
        }
        CenterPlacement placement = (CenterPlacement)other;
        if(Double.compare(this.offset, placement.offset) != 0) {
            return false;
        }
        return Double.compare(this.width, placement.width) == 0;
    }

    @Override
    public final double getWidth() {
        return this.width;
    }

    @Override
    public final int hashCode() {
        // The width hash plus the offset hash times 31; for offset 0.0 and width 0.0 both Double
        // hashes are 0, so the result is 0.
        return Double.hashCode(this.width) + (Double.hashCode(this.offset) * 0x1F);
    }

    @Override
    public final String toString() {
        // Prints under the label Center, not CenterPlacement.
        return "Center(offset=" + this.offset + ", width=" + this.width + ")";
    }
}
