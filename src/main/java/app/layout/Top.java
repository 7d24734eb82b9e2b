package app.layout;

import uy.Intrinsics;

/**
 * @property offset The offset.
 * @property height The height.
 */
public final class Top extends Block2 implements HeightAware {

    /** The offset. */
    public final double offset;
    /** The height. */
    public final RowHeight height;

    /**
     * @param offset The offset.
     * @param height The height.
     *
     * @property offset The offset.
     * @property height The height.
     */
    public Top(double offset, RowHeight height) {
        // Top is one of the Block2 subtypes that Position accepts as its vertical alignment.
        this.offset = offset;
        this.height = height;
    }

    /**
     * Indicates whether some other object is "equal to" this one.
     *
     * @param o The reference object to compare with.
     *
     * @return `true` if the objects are equal, otherwise `false`.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Top)) {
            return false;
        }
        Top top = (Top) o;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0. This matches
        // Double.hashCode in hashCode below.
        if (Double.compare(this.offset, top.offset) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(this.height, top.height)) {
            return false;
        }
        return true;
    }

    @Override
    public final RowHeight getHeight() {
        return this.height;
    }

    /**
     * Returns a hash code value for the object.
     *
     * @return A hash code value for this object.
     */
    @Override
    public final int hashCode() {
        // height is dereferenced, so a null height throws here. Example: an offset of 0.0
        // contributes 0, and -0.0 contributes Integer.MIN_VALUE, because MIN_VALUE * 31 wraps back
        // to itself.
        return this.height.hashCode() + (Double.hashCode(this.offset) * 31);
    }

    /**
     * Returns a string representation of the object.
     *
     * @return A string representation.
     */
    @Override
    public final String toString() {
        return "Top(offset=" + this.offset + ", height=" + this.height + ")";
    }
}
