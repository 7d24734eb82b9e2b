/*
 * Serializable loaded widget state: a month label, a list of upcoming dates, the index of the
 * chosen date and a list of events. NextUpWidgetStateLoadedSerializer builds instances through the
 * mask-checked constructor, and copyWithSelectedIndex derives a new state when only the selection
 * changes. Instances are not modified after construction.
 */
package app.nextup.widget;

import kotlinx.serialization.internal.ArrayListSerializer;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class NextUpWidgetStateLoaded implements NextUpWidgetState {
    public static final NextUpWidgetStateCompanion Companion = new NextUpWidgetStateCompanion();
    /**
     * Indexed by element position. Slots 1 and 3 hold list serializers for dates and events, while
     * slots 0 and 2 stay null because the String and int elements are read and written directly.
     */
    public static final KSerializer[] childSerializers = {null, new ArrayListSerializer(NextUpWidgetDateSerializer.INSTANCE), null, new ArrayListSerializer(NextUpWidgetEventSerializer.INSTANCE)};

    public final String monthLabel;

    public final List nextDates;

    /**
     * Not checked against the size of nextDates, so it can lie outside that list.
     */
    public final int selectedIndex;

    public final List events;

    // Used by the serializer; each bit of seenMask marks a field that was read.
    public NextUpWidgetStateLoaded(int seenMask, String monthLabel, List nextDates, int selectedIndex, List events) {
        // All four elements are required. For example, a mask of 11 lacks bit 4 (selectedIndex),
        // so the constructor throws instead of defaulting the index to 0.
        if (15 != (seenMask & 15)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 15, NextUpWidgetStateLoadedSerializer.descriptor);
            throw null;
        }
        this.monthLabel = monthLabel;
        this.nextDates = nextDates;
        this.selectedIndex = selectedIndex;
        this.events = events;
    }

    /**
     * Returns a new state that shares the same monthLabel and the same list objects as the source,
     * changing only selectedIndex. It throws if any of those three fields of the source is null.
     */
    public static NextUpWidgetStateLoaded copyWithSelectedIndex(NextUpWidgetStateLoaded nextUpWidgetStateLoaded, int selectedIndex) {
        String monthLabel = nextUpWidgetStateLoaded.monthLabel;
        List nextDates = nextUpWidgetStateLoaded.nextDates;
        List events = nextUpWidgetStateLoaded.events;
        Intrinsics.checkNotNullParameter(monthLabel, "monthLabel");
        Intrinsics.checkNotNullParameter(nextDates, "nextDates");
        Intrinsics.checkNotNullParameter(events, "events");
        return new NextUpWidgetStateLoaded(monthLabel, nextDates, selectedIndex, events);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NextUpWidgetStateLoaded)) {
            return false;
        }
        NextUpWidgetStateLoaded nextUpWidgetStateLoaded = (NextUpWidgetStateLoaded) obj;
        return Intrinsics.areEqual(this.monthLabel, nextUpWidgetStateLoaded.monthLabel) && Intrinsics.areEqual(this.nextDates, nextUpWidgetStateLoaded.nextDates) && this.selectedIndex == nextUpWidgetStateLoaded.selectedIndex && Intrinsics.areEqual(this.events, nextUpWidgetStateLoaded.events);
    }

    @Override
    public final int hashCode() {
        // Combines monthLabel, nextDates, selectedIndex and events in order with multiplier 31,
        // matching the fields compared in equals.
        return this.events.hashCode() + ((this.monthLabel.hashCode() * 31 + this.nextDates.hashCode()) * 31 + this.selectedIndex) * 31;
    }

    @Override
    public final String toString() {
        return "Loaded(monthLabel=" + this.monthLabel + ", nextDates=" + this.nextDates + ", selectedIndex=" + this.selectedIndex + ", events=" + this.events + ")";
    }

    /**
     * Performs no null checks. Callers such as copyWithSelectedIndex check their arguments before
     * calling it.
     */
    public NextUpWidgetStateLoaded(String monthLabel, List nextDates, int selectedIndex, List events) {
        this.monthLabel = monthLabel;
        this.nextDates = nextDates;
        this.selectedIndex = selectedIndex;
        this.events = events;
    }
}
