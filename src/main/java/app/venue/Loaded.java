/*
 * Immutable state of a loaded map: the level shown, the pins drawn for it, optional search or
 * filter content and an optional selected marker. New states come from copy, which uses a bit mask
 * to take each field either from the old state or from the arguments.
 */
package app.venue;

import kotlin.jvm.internal.Intrinsics;

public final class Loaded implements MapEvent {
    public final Level2 selectedLevel;
    public final kotlinx.collections.immutable.ImmutableList mapPins;
    public final SearchState content;
    public final MarkerInfo selectedMarker;

    public Loaded(Level2 selectedLevel, kotlinx.collections.immutable.ImmutableList mapPins, SearchState content, MarkerInfo selectedMarker) {
        Intrinsics.checkNotNullParameter(selectedLevel, "selectedLevel");
        Intrinsics.checkNotNullParameter(mapPins, "mapPins");
        this.selectedLevel = selectedLevel;
        this.mapPins = mapPins;
        this.content = content;
        this.selectedMarker = selectedMarker;
    }

    /**
     * Each set bit keeps the old value: 1 is level, 2 is pins, 4 is content and 8 is marker. Mask
     * 8 takes level, pins and content from the arguments but keeps the old selectedMarker, even
     * when null is passed. Mask 7 replaces only the marker.
     */
    public static Loaded copy(Loaded loaded, Level2 selectedLevel, kotlinx.collections.immutable.ImmutableList pins, SearchState content, MarkerInfo selectedMarker, int mask) {
        kotlinx.collections.immutable.ImmutableList mapPins = pins;
        if ((mask & 1) != 0) {
            selectedLevel = loaded.selectedLevel;
        }
        if ((mask & 2) != 0) {
            mapPins = loaded.mapPins;
        }
        if ((mask & 4) != 0) {
            content = loaded.content;
        }
        if ((mask & 8) != 0) {
            selectedMarker = loaded.selectedMarker;
        }
        // The non-null checks run after merging, so a null level or pin list is rejected only when
        // its bit is clear.
        Intrinsics.checkNotNullParameter(selectedLevel, "selectedLevel");
        Intrinsics.checkNotNullParameter(mapPins, "mapPins");
        return new Loaded(selectedLevel, mapPins, content, selectedMarker);
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Loaded)) {
            return false;
        }
        Loaded loaded = (Loaded) o;
        // selectedLevel is compared by reference, and the other fields through null-tolerant
        // equality.
        return this.selectedLevel == loaded.selectedLevel && Intrinsics.areEqual(this.mapPins, loaded.mapPins) && Intrinsics.areEqual(this.content, loaded.content) && Intrinsics.areEqual(this.selectedMarker, loaded.selectedMarker);
    }

    public final int hashCode() {
        int result = this.selectedLevel.hashCode();
        int result2 = (result * 31) + this.mapPins.hashCode();
        // A null content or marker adds 0, which is consistent with equals treating two nulls as
        // equal.
        int result3 = (result2 * 31) + (this.content == null ? 0 : this.content.hashCode());
        int result4 = result3 * 31;
        return result4 + (this.selectedMarker == null ? 0 : this.selectedMarker.hashCode());
    }

    public final String toString() {
        return "Loaded(selectedLevel=" + this.selectedLevel + ", mapPins=" + this.mapPins + ", content=" + this.content + ", selectedMarker=" + this.selectedMarker + ')';
    }
}
