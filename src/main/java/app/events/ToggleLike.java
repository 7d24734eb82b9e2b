/*
 * Action that asks to flip the liked flag of the event whose string id it holds. The id must be
 * non-null, and it alone decides equality, hash and printed form.
 */
package app.events;

import kotlin.jvm.internal.Intrinsics;


public final class ToggleLike implements Action {
    public final String id;

    public ToggleLike(String id) {
        // A null id throws before assignment.
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ToggleLike)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.id, ((ToggleLike) obj).id)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.id.hashCode();
    }

    public final String toString() {
        return "ToggleLike(id=" + this.id + ")";
    }
}
