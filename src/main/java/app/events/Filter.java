/*
 * Action that selects a result filter. The filter must be non-null, and equality compares it by
 * reference, so two Filter actions are equal only when they hold the same ResultFilter instance.
 */
package app.events;

import kotlin.jvm.internal.Intrinsics;

public final class Filter implements Action {
    public final ResultFilter filtering;

    public Filter(ResultFilter filtering) {
        Intrinsics.checkNotNullParameter(filtering, "filtering");
        this.filtering = filtering;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Filter)) {
            return false;
        }
        if (this.filtering != ((Filter) obj).filtering) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.filtering.hashCode();
    }

    public final String toString() {
        return "Filter(filtering=" + this.filtering + ")";
    }
}
