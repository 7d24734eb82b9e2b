/*
 * Immutable pairing of a measured Placeable with a z index, compared and hashed by both fields
 * together.
 */
package stack;

import s2.Placeable;

import uy.Intrinsics;

public final class PlaceableChild {
    public final Placeable placeable;
    public final int zIndex;

    public PlaceableChild(Placeable placeable, int zIndex) {
        // A null placeable is rejected here, which hashCode depends on because it calls
        // placeable.hashCode() unguarded.
        Intrinsics.checkNotNullParameter(placeable, "placeable");
        this.placeable = placeable;
        this.zIndex = zIndex;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlaceableChild)) {
            return false;
        }
        PlaceableChild placeableChild = (PlaceableChild) obj;
        Placeable placeable = placeableChild.placeable;
        return Intrinsics.areEqual(this.placeable, placeable) && this.zIndex == placeableChild.zIndex;
    }

    @Override
    public final int hashCode() {
        // Placeable hash times 31 plus the z index; e.g. placeable hash 2 and zIndex 3 give 62 + 3
        // = 65.
        return Integer.hashCode(this.zIndex) + (this.placeable.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "PlaceableChild(placeable=" + this.placeable + ", zIndex=" + this.zIndex + ")";
    }
}
