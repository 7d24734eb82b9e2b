/*
 * Pairs a SyncQuery with the variables sent along with it, compared by value.
 */
package app.sync;

import java.util.HashMap;

public final class SyncRequest {
    public final SyncQuery query;
    public final HashMap variables;

    public SyncRequest(SyncQuery syncQuery, HashMap map) {
        this.query = syncQuery;
        this.variables = map;
    }

    public String toString() {
        return "SyncRequest(query=" + this.query + ", variables=" + this.variables + ")";
    }

    public int hashCode() {
        // Both fields are dereferenced here and in equals, so neither may be null.
        return (this.query.hashCode() * 31) + this.variables.hashCode();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SyncRequest)) {
            return false;
        }
        SyncRequest syncRequest = (SyncRequest) obj;
        return this.query.equals(syncRequest.query) && this.variables.equals(syncRequest.variables);
    }
}
