/*
 * Carries the id of a clicked map marker as a SearchAction2 value. Equality and the hash code
 * depend on the id alone, so two instances holding equal ids compare equal.
 */
package app.venue;

import kotlin.jvm.internal.Intrinsics;

public final class ClickOnMarker implements SearchAction2 {
    public final String id;

    public ClickOnMarker(String id) {
        // A null id is rejected with an exception before any field is set.
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ClickOnMarker)) {
            return false;
        }
        return Intrinsics.areEqual(this.id, ((ClickOnMarker) o).id);
    }

    public final int hashCode() {
        return this.id.hashCode();
    }

    public final String toString() {
        return new StringBuilder("ClickOnMarker(id=").append(this.id).append(")").toString();
    }
}
