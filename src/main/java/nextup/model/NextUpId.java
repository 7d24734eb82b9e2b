/*
 * Wraps a string value; toString returns it unchanged and hashCode uses the string's own hash.
 */
package nextup.model;

import uy.k_2;

public final class NextUpId {
    public final String value;

    public NextUpId(String value) {
        this.value = value;
    }

    public final String toString() {
        return this.value;
    }

    public final int hashCode() {
        return this.value.hashCode();
    }

    /**
     * Equal only to another NextUpId whose value passes k_2.b against this one; any other type
     * gives false.
     */
    public final boolean equals(Object other) {
        if (other instanceof NextUpId) {
            String otherValue = ((NextUpId) other).value;
            if (k_2.b(this.value, otherValue)) {
                return true;
            }
        }
        return false;
    }
}
