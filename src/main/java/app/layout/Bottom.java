/*
 * Describes a Block2 variant by a double offset and a RowHeight, and exposes the height through
 * HeightAware. equals, hashCode and toString give it value semantics over exactly these two
 * fields, so two instances with the same offset and an equal height are interchangeable as map
 * keys or set members.
 */
package app.layout;

public final class Bottom extends Block2 implements HeightAware {
    public final double offset;
    public final RowHeight height;

    public Bottom(double offset, RowHeight height) {
        this.offset = offset;
        this.height = height;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Bottom)) {
            return false;
        }
        Bottom bottom = (Bottom) obj;
        // Double.compare is used instead of == so that NaN equals NaN and 0.0 stays distinct from
        // -0.0, which keeps equals consistent with Double.hashCode below.
        if (Double.compare(this.offset, bottom.offset) != 0) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.height, bottom.height)) {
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
        // The offset hash is multiplied by 31 and the height hash is added; for offset 0.0 the
        // first term is 0, so the result is just height.hashCode().
        return this.height.hashCode() + (Double.hashCode(this.offset) * 31);
    }

    @Override
    public final String toString() {
        return "Bottom(offset=" + this.offset + ", height=" + this.height + ")";
    }
}
