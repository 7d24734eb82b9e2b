/*
 * Immutable pair of a query argument's name and type, compared by value.
 */
package app.sync;

import runtime.Intrinsics;

public final class Argument {
    public final String name;
    public final String type;

    public Argument(String str, String str2) {
        this.name = str;
        this.type = str2;
    }

    /**
     * The constructor does not check its inputs, but hashCode dereferences both fields, so name
     * and type must be non-null.
     */
    public int hashCode() {
        return (this.name.hashCode() * 31) + this.type.hashCode();
    }

    public String toString() {
        return "Argument(name=" + this.name + ", type=" + this.type + ")";
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Argument)) {
            return false;
        }
        Argument obj2 = (Argument) obj;
        // Arguments are equal when their names and types both match.
        return Intrinsics.areEqual(this.name, obj2.name) && Intrinsics.areEqual(this.type, obj2.type);
    }
}
