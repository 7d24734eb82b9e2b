/*
 * Wrapper for the list of events a search returned. EventGridContent reads it out of a LoadedState
 * and fills the grid with one cell per element.
 */
package app.events;

import eventmodel.EventItem;

import kotlinx.collections.immutable.ImmutableList;

import kotlin.jvm.internal.Intrinsics;

public final class SearchContent {
    public final ImmutableList<EventItem> searchResults;

    public SearchContent(ImmutableList<EventItem> searchResults) {
        Intrinsics.checkNotNullParameter(searchResults, "searchResults");
        this.searchResults = searchResults;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchContent)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.searchResults, ((SearchContent) obj).searchResults)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.searchResults.hashCode();
    }

    public final String toString() {
        // Printed as Content, the same prefix SearchResultsContent uses, so log lines alone do not
        // tell the two apart.
        return "Content(searchResults=" + this.searchResults + ")";
    }
}
