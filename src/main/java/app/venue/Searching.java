package app.venue;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.collections.immutable.ImmutableList;

/**
 * Search state for free-text queries. search is not null-checked in the constructor, and equals
 * and hashCode accept a null search.
 */
public final class Searching implements SearchState {
  public final String search;
  public final ImmutableList searchResults;

  public Searching(String search, ImmutableList searchResults) {
    Intrinsics.checkNotNullParameter(searchResults, "searchResults");
    this.search = search;
    this.searchResults = searchResults;
  }

  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof Searching)) {
      return false;
    }
    Searching searching = (Searching) obj;
    // A null search compares equal only to another null search.
    if (!Intrinsics.areEqual(this.search, searching.search)) {
      return false;
    }
    if (!Intrinsics.areEqual(this.searchResults, searching.searchResults)) {
      return false;
    }
    return true;
  }

  public final int hashCode() {
    // Hash is search * 31 + results, matching the fields in equals.
    return this.searchResults.hashCode() + ((this.search == null ? 0 : this.search.hashCode()) * 31);
  }

  public final String toString() {
    return "Searching(search=" + this.search + ", searchResults=" + this.searchResults + ")";
  }
}
