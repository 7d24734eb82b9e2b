/*
 * Value subtype wrapping a LinkedHashMap of parameters, handing toString, hashing and equality to
 * that map.
 */
package nextup.model;

import java.util.LinkedHashMap;

public final class ParamMap extends Value {
    public final LinkedHashMap map;

    public ParamMap(LinkedHashMap map) {
        super();
        this.map = map;
    }

    public final String toString() {
        return this.map.toString();
    }

    public final int hashCode() {
        return this.map.hashCode();
    }

    public final boolean equals(Object other) {
        if (other instanceof ParamMap) {
            LinkedHashMap otherMap = ((ParamMap) other).map;
            // Map equality ignores insertion order, so two ParamMaps with the same entries in a
            // different order are equal.
            if (this.map.equals(otherMap)) {
                return true;
            }
        }
        return false;
    }
}
