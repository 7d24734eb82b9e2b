/*
 * A Block2 variant with a top offset, a bottom offset and a RowHeight, exposed through
 * HeightAware. It extends Fill's two offsets with a height, and equality covers all three fields.
 * hashCode folds them in the order top offset, bottom offset, height.
 */
package app.layout;

import registry.DefinitionRegistrar;

public final class Stacked extends Block2 implements HeightAware {
    public final double topOffset;
    public final double bottomOffset;
    public final RowHeight height;

    public Stacked(double topOffset, double bottomOffset, RowHeight height) {
        this.topOffset = topOffset;
        this.bottomOffset = bottomOffset;
        this.height = height;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Stacked)) {
            return false;
        }
        Stacked stacked = (Stacked) obj;
        // Both offsets use Double.compare, so NaN matches NaN and 0.0 differs from -0.0, in line
        // with the double hashing below.
        if (Double.compare(this.topOffset, stacked.topOffset) != 0) {
            return false;
        }
        if (Double.compare(this.bottomOffset, stacked.bottomOffset) != 0) {
            return false;
        }
        // height is compared with the null-safe areEqual.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.height, stacked.height)) {
            return false;
        }
        return true;
    }

    @Override
    public final RowHeight getHeight() {
        return this.height;
    }

    @Override
    public final int hashCode() {
        // topOffset's hash times 31 seeds the chain, and bottomOffset is folded in with
        // DefinitionRegistrar.combineDouble and multiplier 31. height's hash is added last, so a
        // RowHeight change alone changes the hash.
        return this.height.hashCode() + DefinitionRegistrar.combineDouble(this.bottomOffset, Double.hashCode(this.topOffset) * 31, 31);
    }

    @Override
    public final String toString() {
        return "Stacked(topOffset=" + this.topOffset + ", bottomOffset=" + this.bottomOffset + ", height=" + this.height + ")";
    }
}
