/*
 * Holds a geographic point read from a map with "lat" and "lon" entries. LocationFactory builds
 * one from a map, and Venue uses LocationFactory for its "location" field.
 */
package app.contentful.model;

import kotlin.collections.MapsKt;

import java.util.Map;

public final class ContentfulLocation {
    public final double latitude;
    public final double longitude;

    public ContentfulLocation(Map map) {
        // MapsKt.getValue throws NoSuchElementException when a key is absent, and the cast fails
        // for a non-Number value, so both keys must hold numbers.
        double lat = ((Number) MapsKt.getValue(map, "lat")).doubleValue();
        double lon = ((Number) MapsKt.getValue(map, "lon")).doubleValue();
        this.latitude = lat;
        this.longitude = lon;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContentfulLocation)) {
            return false;
        }
        ContentfulLocation contentfulLocation = (ContentfulLocation) obj;
        // Double.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, unlike ==.
        return Double.compare(this.latitude, contentfulLocation.latitude) == 0 && Double.compare(this.longitude, contentfulLocation.longitude) == 0;
    }

    @Override
    public final int hashCode() {
        // Combines as 31 * hash(latitude) + hash(longitude), over the same fields that equals
        // compares.
        return Double.hashCode(this.longitude) + (Double.hashCode(this.latitude) * 31);
    }

    @Override
    public final String toString() {
        return "ContentfulLocation(latitude=" + this.latitude + ", longitude=" + this.longitude + ")";
    }
}
