/*
 * Per-item transform for a like toggle: an EventItem whose id passes the Intrinsics.b check
 * against the captured eventId goes through EventItem.withLiked, and every other item is returned
 * as it is.
 */
package app.events;

import kotlin.jvm.functions.Function1;
import eventmodel.EventItem;
import uy.Intrinsics;
import uy.Lambda;

public final class ToggleLikeLambda extends Lambda implements Function1 {
    final String $eventId;
    final boolean $isLiked;

    public ToggleLikeLambda(String eventId, boolean isLiked) {
        super(1);
        this.$eventId = eventId;
        this.$isLiked = isLiked;
    }

    @Override
    public Object invoke(Object p0) {
        return invoke((EventItem) p0);
    }

    public final EventItem invoke(EventItem it) {
        Intrinsics.g(it, "item");
        // The flag passed is the negation of the captured isLiked, not of the item's own field, so
        // isLiked true always yields false for the matching item.
        return Intrinsics.b(it.id, this.$eventId) ? EventItem.withLiked(it, !this.$isLiked) : it;
    }
}
