/*
 * Pairs a string tag with a DraggableAnchor stored as expires. Two conversions are equal when both
 * fields are equal, and the block classes in this package hold it as an optional field.
 */
package app.layout;

public final class Conversion {
    public final String tag;
    public final DraggableAnchor expires;

    public Conversion(String tag, DraggableAnchor expires) {
        this.tag = tag;
        this.expires = expires;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Conversion)) {
            return false;
        }
        Conversion conversion = (Conversion) obj;
        // Both fields go through Intrinsics.areEqual, which is null-safe and otherwise defers to
        // the field's own equals.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.tag, conversion.tag)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.expires, conversion.expires)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The tag hash is multiplied by 31 and the expires hash is added, so swapping which object
        // sits in which field changes the result.
        return this.expires.hashCode() + (this.tag.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Conversion(tag=" + this.tag + ", expires=" + this.expires + ")";
    }
}
