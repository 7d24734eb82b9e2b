/*
 * A Block2 variant described only by a top and a bottom offset. Unlike Bottom, Middle and Stacked
 * it holds no RowHeight and does not implement HeightAware. Equality and hashing cover both
 * offsets.
 */
package app.layout;

public final class Fill extends Block2 {
    public final double topOffset;
    public final double bottomOffset;

    public Fill(double topOffset, double bottomOffset) {
        this.topOffset = topOffset;
        this.bottomOffset = bottomOffset;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Fill)) {
            return false;
        }
        Fill fill = (Fill) obj;
        // Double.compare rather than == keeps 0.0 and -0.0 distinct and counts NaN as equal, in
        // line with Double.hashCode.
        if (Double.compare(this.topOffset, fill.topOffset) != 0) {
            return false;
        }
        if (Double.compare(this.bottomOffset, fill.bottomOffset) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // topOffset's hash is multiplied by 31 before bottomOffset's hash is added, so Fill(1.0,
        // 2.0) and Fill(2.0, 1.0) usually hash differently. Fill(0.0, 0.0) hashes to 0.
        return Double.hashCode(this.bottomOffset) + (Double.hashCode(this.topOffset) * 31);
    }

    @Override
    public final String toString() {
        return "Fill(topOffset=" + this.topOffset + ", bottomOffset=" + this.bottomOffset + ")";
    }
}
