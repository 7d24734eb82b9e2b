/*
 * Stores four int edge values in the order bottom, left, right, top; the constructor takes them in
 * that same order. Two Insets are equal only when all four match. No sign or range check is
 * applied to any edge.
 */
package app.layout;

import hashing.LongHashing;

public final class Insets {
    public final int bottom;
    public final int left;
    public final int right;
    public final int top;

    /**
     * Argument order is bottom, left, right, top. Passing values in the more familiar top-first
     * order silently assigns them to the wrong edges.
     */
    public Insets(int bottom, int left, int right, int top) {
        this.bottom = bottom;
        this.left = left;
        this.right = right;
        this.top = top;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Insets)) {
            return false;
        }
        Insets insets = (Insets) obj;
        if (this.bottom != insets.bottom) {
            return false;
        }
        if (this.left != insets.left) {
            return false;
        }
        if (this.right != insets.right) {
            return false;
        }
        if (this.top != insets.top) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // bottom times 31 seeds the chain, and left then right are folded in with
        // LongHashing.combine and multiplier 31. Because Integer.hashCode returns the int itself,
        // a top of 5 adds exactly 5 at the end.
        return Integer.hashCode(this.top) + LongHashing.combine(this.right, LongHashing.combine(this.left, Integer.hashCode(this.bottom) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Insets(bottom=");
        sb.append(this.bottom);
        sb.append(", left=");
        sb.append(this.left);
        sb.append(", right=");
        sb.append(this.right);
        sb.append(", top=");
        // The last label is already in the builder. The closing text and top are handed to
        // LongHashing.concatBuilder, whose result is returned as the string.
        return LongHashing.concatBuilder(sb, ")", this.top);
    }
}
