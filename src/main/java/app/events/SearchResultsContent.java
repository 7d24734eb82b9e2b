/*
 * Pair of non-null event lists, one for a carousel and one for a plain list, compared, hashed and
 * printed as a value over both.
 */
package app.events;

import eventmodel.EventItem;

import kotlinx.collections.immutable.ImmutableList;

import kotlin.jvm.internal.Intrinsics;

public final class SearchResultsContent {
    public final ImmutableList<EventItem> carouselItems;
    public final ImmutableList<EventItem> listItems;

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SearchResultsContent)) {
            return false;
        }
        SearchResultsContent searchResultsContent = (SearchResultsContent) obj;
        if (!Intrinsics.areEqual(this.carouselItems, searchResultsContent.carouselItems) || !Intrinsics.areEqual(this.listItems, searchResultsContent.listItems)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The carousel hash times 31 plus the list hash, so swapping the lists usually changes the
        // hash; for example, hashes 1 and 2 give 33, and swapped they give 63.
        return this.listItems.hashCode() + (this.carouselItems.hashCode() * 31);
    }

    public final String toString() {
        return "Content(carouselItems=" + this.carouselItems + ", listItems=" + this.listItems + ")";
    }

    /**
     * Both lists are null-checked, the carousel first, before either field is assigned.
     */
    public SearchResultsContent(ImmutableList<EventItem> carouselItems, ImmutableList<EventItem> listItems) {
        Intrinsics.checkNotNullParameter(carouselItems, "carouselItems");
        Intrinsics.checkNotNullParameter(listItems, "listItems");
        this.carouselItems = carouselItems;
        this.listItems = listItems;
    }
}
