/*
 * ValueSource whose string is made once, at construction, by passing a class reference to
 * KeyGenerator2.generate. getValue and toString return that stored string, and two qualifiers are
 * equal exactly when their generated strings are.
 */
package value.wrapper;

import app.util2.KClassRef;

import keys.KeyGenerator2;

import runtime.Intrinsics;

public final class TypeQualifier implements ValueSource {

    public final String value;

    public TypeQualifier(final KClassRef type) {
        // A null type fails here, before any string is generated.
        Intrinsics.checkNotNullParameter(type, "type");
        this.value = KeyGenerator2.generate(type);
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

        // Needs the exact class, so a StringQualifier holding the same text is never equal to
        // this.
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        final TypeQualifier that = (TypeQualifier) object;

        return Intrinsics.areEqual(value, that.value);
    }

    @Override
    public int hashCode() {
        // Hashes the generated string, in line with equals.
        return value.hashCode();
    }
}
