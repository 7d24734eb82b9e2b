package app.layout;

import uy.Intrinsics;

/**
 * @property horizontalAlignment The horizontal alignment.
 * @property verticalAlignment The vertical alignment.
 */
public final class Position {

    /** The horizontal alignment. */
    public final HorizontalAlignment horizontalAlignment;
    /** The vertical alignment. */
    public final Block2 verticalAlignment;

    /**
     * @param horizontalAlignment The horizontal alignment.
     * @param verticalAlignment The vertical alignment.
     *
     * @property horizontalAlignment The horizontal alignment.
     * @property verticalAlignment The vertical alignment.
     */
    public Position(HorizontalAlignment horizontalAlignment, Block2 verticalAlignment) {
        // verticalAlignment can be any Block2. Block2 overrides neither equals nor hashCode, so
        // how two alignments compare depends on the subtype. Top compares offset and height by
        // value.
        this.horizontalAlignment = horizontalAlignment;
        this.verticalAlignment = verticalAlignment;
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
        if (!(o instanceof Position)) {
            return false;
        }
        Position position = (Position) o;
        if (!Intrinsics.areEqual(this.horizontalAlignment, position.horizontalAlignment)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.verticalAlignment, position.verticalAlignment)) {
            return false;
        }
        return true;
    }

    /**
     * Returns a hash code value for the object.
     *
     * @return A hash code value for this object.
     */
    @Override
    public final int hashCode() {
        // Both alignments are dereferenced, so either one being null throws here. The horizontal
        // alignment is weighted by 31, so the two are not interchangeable in the hash.
        return this.verticalAlignment.hashCode() + (this.horizontalAlignment.hashCode() * 31);
    }

    /**
     * Returns a string representation of the object.
     *
     * @return A string representation.
     */
    @Override
    public final String toString() {
        return "Position(horizontalAlignment=" + this.horizontalAlignment + ", verticalAlignment=" + this.verticalAlignment + ")";
    }
}
