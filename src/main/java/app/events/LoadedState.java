/*
 * Content state that carries arbitrary, possibly null, loaded data; EventGridContent expects that
 * data to be a SearchContent. Equality and hashing delegate to the data.
 */
package app.events;

import kotlin.jvm.internal.Intrinsics;

public final class LoadedState implements ContentState {
    public final Object data;

    public LoadedState(Object data) {
        this.data = data;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoadedState)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.data, ((LoadedState) obj).data)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        Object obj = this.data;
        // A null payload hashes to 0.
        return obj == null ? 0 : obj.hashCode();
    }

    public final String toString() {
        return "Loaded(data=" + this.data + ")";
    }
}
