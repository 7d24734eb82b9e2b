/*
 * Action that names an alert by its integer id; two instances are equal exactly when their ids
 * match, and the hash is the id's own hash.
 */
package app.events;


public final class DismissAlert implements Action {
    public final int id;

    public DismissAlert(int id) {
        this.id = id;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DismissAlert)) {
            return false;
        }
        return this.id == ((DismissAlert) obj).id;
    }

    public final int hashCode() {
        return Integer.hashCode(this.id);
    }

    public final String toString() {
        return "DismissAlert(id=" + this.id + ")";
    }
}
