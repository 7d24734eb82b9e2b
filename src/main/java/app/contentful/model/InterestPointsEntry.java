/*
 * Wraps an entry's "interestPoints" field in a Lazy over ListField, with VenueFactory as the
 * function that turns each listed entry into a Venue.
 */
package app.contentful.model;

import com.contentful.java.cda.CDAEntry;

import cms.fields.ListField;

import kotlin.Lazy;

import kotlin.LazyKt;

import kotlin.jvm.internal.Intrinsics;

public final class InterestPointsEntry {
    public final Lazy interestPoints;

    public InterestPointsEntry(CDAEntry entry) {
        VenueFactory venueFactory = VenueFactory.INSTANCE;
        Intrinsics.checkNotNullParameter(venueFactory, "map");
        this.interestPoints = LazyKt.lazy(new ListField(entry, "interestPoints", venueFactory));
    }
}
