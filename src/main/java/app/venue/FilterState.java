/*
 * Immutable search state that pairs the active Category2 filter with its result list; the
 * constructor rejects null for either one.
 */
package app.venue;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.collections.immutable.ImmutableList;

public final class FilterState implements SearchState {
  public final Category2 filter;
  public final ImmutableList filterResults;

  public FilterState(Category2 filter, ImmutableList filterResults) {
    Intrinsics.checkNotNullParameter(filter, "filter");
    Intrinsics.checkNotNullParameter(filterResults, "filterResults");
    this.filter = filter;
    this.filterResults = filterResults;
  }

  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof FilterState)) {
      return false;
    }
    FilterState filterState = (FilterState) obj;
    // filter is compared by reference, so two distinct Category2 objects that hold equal data
    // still compare unequal.
    if (this.filter != filterState.filter) {
      return false;
    }
    if (!Intrinsics.areEqual(this.filterResults, filterState.filterResults)) {
      return false;
    }
    return true;
  }

  public final int hashCode() {
    // For example, a filter hash of 2 and a results hash of 5 give 5 + 2 * 31 = 67.
    return this.filterResults.hashCode() + (this.filter.hashCode() * 31);
  }

  public final String toString() {
    return "Filtering(filter=" + this.filter + ", filterResults=" + this.filterResults + ")";
  }
}
