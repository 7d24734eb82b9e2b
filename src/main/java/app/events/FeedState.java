/*
 * Screen state for the feed: list content, the chosen result filter and an optional alert. The
 * secondary constructor and the static copy build variants from bit masks. Equality and hashing
 * cover all three fields.
 */
package app.events;

import kotlin.jvm.internal.Intrinsics;

public final class FeedState implements ScreenState {
    public final AlertItem alert;
    public final ContentState listContentState;
    public final ResultFilter filtering;

    /**
     * Only filtering is null-checked here; listContentState and alert are stored as given.
     */
    public FeedState(ContentState listContentState, ResultFilter filtering, AlertItem alert) {
        Intrinsics.checkNotNullParameter(filtering, "filtering");
        this.listContentState = listContentState;
        this.filtering = filtering;
        this.alert = alert;
    }

    /**
     * Bit 2 of mask swaps in ResultFilter.AllEvents, other bits are ignored, and the alert always
     * starts as null; for example, mask 2 with any filtering yields AllEvents.
     */
    public FeedState(ContentState listContentState, ResultFilter filtering, int mask) {
        this(listContentState, (mask & 2) != 0 ? ResultFilter.AllEvents : filtering, null);
    }

    // A set bit in mask keeps the old list content (1) or the old alert (4); otherwise the
    // given content is used and the alert is cleared. The filtering is always kept.
    public static FeedState copy(FeedState feedState, LoadedState loadedState, int mask) {
        // For example, mask 5 keeps both the old content and the old alert and ignores
        // loadedState, while mask 0 takes loadedState and drops the alert.
        ContentState listContentState = loadedState;
        if ((mask & 1) != 0) {
            listContentState = feedState.listContentState;
        }
        ResultFilter filtering = feedState.filtering;
        AlertItem alert = (mask & 4) != 0 ? feedState.alert : null;
        // A null loadedState with bit 1 clear fails this check.
        Intrinsics.checkNotNullParameter(listContentState, "listContentState");
        Intrinsics.checkNotNullParameter(filtering, "filtering");
        return new FeedState(listContentState, filtering, alert);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FeedState)) {
            return false;
        }
        FeedState feedState = (FeedState) obj;
        // filtering is compared by reference, while the other two fields use null-tolerant
        // equality.
        if (!Intrinsics.areEqual(this.listContentState, feedState.listContentState) || this.filtering != feedState.filtering || !Intrinsics.areEqual(this.alert, feedState.alert)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int hashCode = (this.filtering.hashCode() + (this.listContentState.hashCode() * 31)) * 31;
        AlertItem alertItem = this.alert;
        return hashCode + (alertItem == null ? 0 : alertItem.hashCode());
    }

    public final String toString() {
        return "Feed(listContentState=" + this.listContentState + ", filtering=" + this.filtering + ", alert=" + this.alert + ")";
    }
}
