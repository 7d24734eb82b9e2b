/*
 * Action that carries the current search text, which must be non-null. Equality and hashing use
 * that text alone, so two searches with identical text are interchangeable.
 */
package app.events;

import kotlin.jvm.internal.Intrinsics;


public final class Search implements Action {
    public final String search;

    public Search(String search) {
        // A null search text throws before the field is set.
        Intrinsics.checkNotNullParameter(search, "search");
        this.search = search;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Search)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.search, ((Search) obj).search)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.search.hashCode();
    }

    public final String toString() {
        return "Search(search=" + this.search + ")";
    }
}
