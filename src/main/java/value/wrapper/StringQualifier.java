/*
 * Wraps a string so it can act as a ValueSource, with equality and hashing that follow the wrapped
 * string.
 */
package value.wrapper;

import runtime.Intrinsics;

public final class StringQualifier implements ValueSource {

    public final String value;

    public StringQualifier(final String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }

    @Override
    public boolean equals(final Object object) {
        if (this == object) {
            return true;
        }

        // Also rejects null, since instanceof is false for it.
        if (!(object instanceof StringQualifier)) {
            return false;
        }

        final StringQualifier that = (StringQualifier) object;

        // Intrinsics.areEqual compares the two strings and treats two nulls as equal.
        return Intrinsics.areEqual(value, that.value);
    }

    @Override
    public int hashCode() {
        // Requires a non-null value; a null one throws NullPointerException here.
        return value.hashCode();
    }
}
