/*
 * Describes a Block2 variant by a double offset and a RowHeight, and exposes the height through
 * HeightAware. Structurally it matches Bottom; the two are told apart only by their class, since
 * each equals requires an instance of its own type.
 */
package app.layout;

public final class Middle extends Block2 implements HeightAware {
    public final double offset;
    public final RowHeight height;

    public Middle(double offset, RowHeight height) {
        this.offset = offset;
        this.height = height;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Middle)) {
            return false;
        }
        Middle middle = (Middle) obj;
        // Double.compare treats NaN offsets as equal and 0.0 and -0.0 as different, matching
        // Double.hashCode.
        if (Double.compare(this.offset, middle.offset) != 0) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.height, middle.height)) {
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
        // The offset hash times 31 plus the height hash. With offset 0.0 the result equals
        // height.hashCode().
        return this.height.hashCode() + (Double.hashCode(this.offset) * 31);
    }

    @Override
    public final String toString() {
        return "Middle(offset=" + this.offset + ", height=" + this.height + ")";
    }
}
