/*
 * Action that wraps one chosen SearchResult; the constructor rejects null.
 */
package app.venue;

import kotlin.jvm.internal.Intrinsics;

public final class SelectResult implements SearchAction2 {
  public final SearchResult searchResult;

  public SelectResult(SearchResult searchResult) {
    Intrinsics.checkNotNullParameter(searchResult, "searchResult");
    this.searchResult = searchResult;
  }

  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof SelectResult)) {
      return false;
    }
    // Delegates to SearchResult.equals, so actions built from separate but field-for-field equal
    // results are equal. hashCode agrees with this because it is the result's own hash.
    if (!Intrinsics.areEqual(this.searchResult, ((SelectResult) obj).searchResult)) {
      return false;
    }
    return true;
  }

  public final int hashCode() {
    return this.searchResult.hashCode();
  }

  public final String toString() {
    return "SelectResult(searchResult=" + this.searchResult + ")";
  }
}
