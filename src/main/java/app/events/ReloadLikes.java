/*
 * Action with no fields: every instance equals every other, hashes to the constant
 * Boolean.hashCode(true), 1231, and prints local=true.
 */
package app.events;

public final class ReloadLikes implements Action {
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReloadLikes)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return Boolean.hashCode(true);
    }

    public final String toString() {
        return "ReloadLikes(local=true)";
    }
}
