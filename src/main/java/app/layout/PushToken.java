/*
 * Immutable pair of a token string and its Date, compared, hashed and printed by value.
 */
package app.layout;

import java.util.Date;
import uy.Intrinsics;

public final class PushToken {
    public final Date timestamp;

    public final String value;

    public PushToken(String value, Date timestamp) {
        this.value = value;
        this.timestamp = timestamp;
    }

    @Override
    public final boolean equals(Object o) {
        // A reference to itself skips the checks and falls through to true.
        if (this != o) {
            if (!(o instanceof PushToken)) {
                return false;
            }
            PushToken pushToken = (PushToken) o;
            if (!Intrinsics.areEqual(this.value, pushToken.value)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.timestamp, pushToken.timestamp)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The value hash times 31, plus the timestamp hash. Both fields are dereferenced, so
        // hashing throws NullPointerException if either is null.
        return this.timestamp.hashCode() + (this.value.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "PushToken(value=" + this.value + ", timestamp=" + this.timestamp + ")";
    }
}
