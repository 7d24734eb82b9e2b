package app.venue;

import com.google.android.gms.maps.model.LatLng;



import kotlin.jvm.internal.Intrinsics;

/**
 * Represents a map pin.
 */
public final class MapPin {
    public final String id;
    public final LatLng latLng;
    public final String title;
    public final String pinIcon;

    /**
     * @param id the identifier of this map pin
     * @param latLng the latitude and longitude of this map pin
     * @param title the title of this map pin
     * @param pinIcon the icon of this map pin, may be null
     */
    public MapPin(String id, LatLng latLng, String title, String pinIcon) {
        this.id = id;
        this.latLng = latLng;
        this.title = title;
        this.pinIcon = pinIcon;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MapPin)) {
            return false;
        }
        MapPin other = (MapPin) o;
        // All four fields take part in equality; a null pinIcon equals only another null.
        if (!Intrinsics.areEqual(id, other.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(latLng, other.latLng)) {
            return false;
        }
        if (!Intrinsics.areEqual(title, other.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(pinIcon, other.pinIcon)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Same 31-multiplier scheme as the fields in equals, so equal pins give equal hashes.
        int result = id.hashCode() * 31;
        int combined = ((latLng.hashCode() + result) * 31 + title.hashCode()) * 31;
        // Only pinIcon is checked for null here; id and latLng must be non-null or hashCode
        // throws.
        return combined + (pinIcon == null ? 0 : pinIcon.hashCode());
    }

    @Override
    public final String toString() {
        // Output has the form MapPin(id=..., latLng=..., title=..., pinIcon=...).
        return new StringBuilder("MapPin(id=").append(id).append(", latLng=").append(latLng)
                .append(", title=").append(title).append(", pinIcon=").append(pinIcon).append(")").toString();
    }
}
