/*
 * Wraps a Category2 as a SearchAction2 so that a category filter can be passed around as an
 * action. Equality compares the category by reference, and the hash code is the category's own.
 */
package app.venue;

import kotlin.jvm.internal.Intrinsics;

public final class FilterByCategory implements SearchAction2 {
    public final Category2 filter;

    public FilterByCategory(Category2 filter) {
        Intrinsics.checkNotNullParameter(filter, "filter");
        this.filter = filter;
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FilterByCategory)) {
            return false;
        }
        // This is a reference comparison, not a call to equals.
        return this.filter == ((FilterByCategory) o).filter;
    }

    public final int hashCode() {
        return this.filter.hashCode();
    }

    public final String toString() {
        return "FilterByCategory(filter=" + this.filter + ')';
    }
}
