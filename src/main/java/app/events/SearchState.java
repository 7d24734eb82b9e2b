/*
 * Screen state for search mode that pairs the non-null query text with its list content state.
 * Equality covers both fields, and the hash is the search hash times 31 plus the content hash.
 */
package app.events;

import kotlin.jvm.internal.Intrinsics;

public final class SearchState implements ScreenState {
    public final ContentState listContentState;
    public final String search;

    /**
     * Only the query is null-checked; the content state is stored unchecked.
     */
    public SearchState(String search, ContentState listContentState) {
        Intrinsics.checkNotNullParameter(search, "search");
        this.search = search;
        this.listContentState = listContentState;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchState)) {
            return false;
        }
        SearchState searchState = (SearchState) obj;
        if (!Intrinsics.areEqual(this.search, searchState.search) || !Intrinsics.areEqual(this.listContentState, searchState.listContentState)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.listContentState.hashCode() + (this.search.hashCode() * 31);
    }

    public final String toString() {
        // Printed with the Search prefix, which the Search action also uses.
        return "Search(search=" + this.search + ", listContentState=" + this.listContentState + ")";
    }
}
