package app.layout;

import j9.LongHashing;
import uy.Intrinsics;

/**
 * A postal address.
 *
 * @property city The city component.
 * @property state The state component.
 * @property country The country component.
 * @property isoCountryCode The ISO country code.
 * @property subAdministrativeArea The sub administrative area.
 */
public final class PostalAddress {

    /** The city component. */
    public final String city;
    /** The state component. */
    public final String state;
    /** The country component. */
    public final String country;
    /** The ISO country code. */
    public final String isoCountryCode;
    /** The sub administrative area. */
    public final String subAdministrativeArea;

    /**
     * A postal address.
     *
     * @param city The city component.
     * @param state The state component.
     * @param country The country component.
     * @param isoCountryCode The ISO country code.
     * @param subAdministrativeArea The sub administrative area.
     *
     * @constructor A postal address.
     *
     * @property city The city component.
     * @property state The state component.
     * @property country The country component.
     * @property isoCountryCode The ISO country code.
     * @property subAdministrativeArea The sub administrative area.
     */
    public PostalAddress(String city, String state, String country, String isoCountryCode, String subAdministrativeArea) {
        // No component is checked or normalised here; null and empty strings are stored exactly as
        // given.
        this.city = city;
        this.state = state;
        this.country = country;
        this.isoCountryCode = isoCountryCode;
        this.subAdministrativeArea = subAdministrativeArea;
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
        if (!(o instanceof PostalAddress)) {
            return false;
        }
        PostalAddress postalAddress = (PostalAddress) o;
        // All five components must match, in declaration order, so two addresses with the same
        // city but different isoCountryCode are not equal.
        if (!Intrinsics.areEqual(this.city, postalAddress.city)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.state, postalAddress.state)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.country, postalAddress.country)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isoCountryCode, postalAddress.isoCountryCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subAdministrativeArea, postalAddress.subAdministrativeArea)) {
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
        // A null component contributes 0, and the running value is multiplied by 31 after each of
        // the first four components, wrapping on int overflow. Example: a city with hash h and the
        // other four null gives h * 923521 (31^4). An all-null address hashes to 0.
        int hashCode = (this.city != null ? this.city.hashCode() : 0) * 31;
        int hashCode2 = (hashCode + (this.state != null ? this.state.hashCode() : 0)) * 31;
        int hashCode3 = (hashCode2 + (this.country != null ? this.country.hashCode() : 0)) * 31;
        int hashCode4 = (hashCode3 + (this.isoCountryCode != null ? this.isoCountryCode.hashCode() : 0)) * 31;
        return hashCode4 + (this.subAdministrativeArea != null ? this.subAdministrativeArea.hashCode() : 0);
    }

    /**
     * Returns a string representation of the object.
     *
     * @return A string representation.
     */
    @Override
    public final String toString() {
        // The printed label is "Address(", not the class name, so a search for "PostalAddress(" in
        // output finds nothing.
        return LongHashing.finishString(new StringBuilder("Address(city=").append(this.city).append(", state=").append(this.state).append(", country=").append(this.country).append(", isoCountryCode=").append(this.isoCountryCode).append(", subAdministrativeArea="), this.subAdministrativeArea, ")");
    }
}
