package app.layout;

/**
 * A coordinate.
 *
 * @property latitude The latitude.
 * @property longitude The longitude.
 */
public final class Coordinate {

    /** The latitude. */
    public final double latitude;
    /** The longitude. */
    public final double longitude;

    /**
     * A coordinate.
     *
     * @param latitude The latitude.
     * @param longitude The longitude.
     *
     * @constructor A coordinate.
     *
     * @property latitude The latitude.
     * @property longitude The longitude.
     */
    public Coordinate(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Indicates whether some other object is "equal to" this one.
     *
     * @param o The reference object to compare with.
     *
     * @return `true` if the objects are equal, otherwise `false`.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Coordinate)) {
            return false;
        }
        Coordinate coordinate = (Coordinate) o;
        // Double.compare makes NaN equal to NaN and 0.0 unequal to -0.0. This keeps equals
        // consistent with the Double.hashCode values used below.
        if (Double.compare(this.latitude, coordinate.latitude) != 0) {
            return false;
        }
        if (Double.compare(this.longitude, coordinate.longitude) != 0) {
            return false;
        }
        return true;
    }

    /**
     * Returns a hash code value for the object.
     *
     * @return A hash code value for this object.
     */
    @Override
    public final int hashCode() {
        // Latitude is weighted by 31, so swapping latitude and longitude usually gives a different
        // hash. Example: (0.0, 0.0) hashes to 0.
        return Double.hashCode(this.longitude) + (Double.hashCode(this.latitude) * 31);
    }

    /**
     * Returns a string representation of the object.
     *
     * @return A string representation.
     */
    @Override
    public final String toString() {
        return "Coordinate(latitude=" + this.latitude + ", longitude=" + this.longitude + ")";
    }
}
