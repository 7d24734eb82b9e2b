package app.layout;

import e0.DefinitionRegistrar;
import java.util.Date;
import uy.Intrinsics;

/**
 * A location.
 *
 * @property coordinate The coordinate.
 * @property altitude The altitude.
 * @property verticalAccuracy The vertical accuracy.
 * @property horizontalAccuracy The horizontal accuracy.
 * @property timestamp The timestamp.
 * @property address The address.
 */
public final class Location2 {

    /** The coordinate. */
    public final Coordinate coordinate;
    /** The altitude. */
    public final double altitude;
    /** The vertical accuracy. */
    public final double verticalAccuracy;
    /** The horizontal accuracy. */
    public final double horizontalAccuracy;
    /** The timestamp. */
    public final Date timestamp;
    /** The address. */
    public final PostalAddress address;

    /**
     * A location.
     *
     * @param coordinate The coordinate.
     * @param altitude The altitude.
     * @param verticalAccuracy The vertical accuracy.
     * @param horizontalAccuracy The horizontal accuracy.
     * @param timestamp The timestamp.
     * @param address The address.
     *
     * @constructor A location.
     *
     * @property coordinate The coordinate.
     * @property altitude The altitude.
     * @property verticalAccuracy The vertical accuracy.
     * @property horizontalAccuracy The horizontal accuracy.
     * @property timestamp The timestamp.
     * @property address The address.
     */
    public Location2(Coordinate coordinate, double altitude, double verticalAccuracy, double horizontalAccuracy, Date timestamp, PostalAddress address) {
        // address may be null, since hashCode null-guards it. coordinate and timestamp are
        // dereferenced by hashCode, so they must not be null there.
        this.coordinate = coordinate;
        this.altitude = altitude;
        this.verticalAccuracy = verticalAccuracy;
        this.horizontalAccuracy = horizontalAccuracy;
        this.timestamp = timestamp;
        this.address = address;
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
        if (!(o instanceof Location2)) {
            return false;
        }
        Location2 location2 = (Location2) o;
        if (!Intrinsics.areEqual(this.coordinate, location2.coordinate)) {
            return false;
        }
        // The three doubles use Double.compare. NaN equals NaN, and 0.0 differs from -0.0, so an
        // altitude of -0.0 gives an unequal location.
        if (Double.compare(this.altitude, location2.altitude) != 0) {
            return false;
        }
        if (Double.compare(this.verticalAccuracy, location2.verticalAccuracy) != 0) {
            return false;
        }
        if (Double.compare(this.horizontalAccuracy, location2.horizontalAccuracy) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(this.timestamp, location2.timestamp)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.address, location2.address)) {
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
        // Fields are folded in the same order equals checks them, with 31 passed as the multiplier
        // at each step. Changing that order changes the resulting hash values.
        int hashCode = this.coordinate.hashCode() * 31;
        int combineDouble = DefinitionRegistrar.combineDouble(this.altitude, hashCode, 31);
        int combineDouble2 = DefinitionRegistrar.combineDouble(this.verticalAccuracy, combineDouble, 31);
        int combineDouble3 = DefinitionRegistrar.combineDouble(this.horizontalAccuracy, combineDouble2, 31);
        int hashCode2 = (this.timestamp.hashCode() + combineDouble3) * 31;
        // A null address contributes 0 to the final sum, which is not multiplied again.
        return hashCode2 + (this.address != null ? this.address.hashCode() : 0);
    }

    /**
     * Returns a string representation of the object.
     *
     * @return A string representation.
     */
    @Override
    public final String toString() {
        // The printed label is "Location(", not "Location2(".
        return "Location(coordinate=" + this.coordinate + ", altitude=" + this.altitude + ", verticalAccuracy=" + this.verticalAccuracy + ", horizontalAccuracy=" + this.horizontalAccuracy + ", timestamp=" + this.timestamp + ", address=" + this.address + ")";
    }
}
