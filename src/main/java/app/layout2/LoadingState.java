/*
 * Load state while a request is in progress. It holds the painter to show in the meantime, which
 * may be null. Equality and the hash depend only on that painter, and a null painter hashes to 0.
 */
package app.layout2;

import painter.Painter;

import internal.Intrinsics;

public final class LoadingState implements AsyncImageState {
    public final Painter painter;

    public LoadingState(Painter painter) {
        this.painter = painter;
    }

    public Painter getPainter() {
        return this.painter;
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof LoadingState)) return false;
        LoadingState that = (LoadingState) obj;
        return Intrinsics.areEqual(this.painter, that.painter);
    }

    public int hashCode() {
        Painter painter = this.painter;
        return painter == null ? 0 : painter.hashCode();
    }

    public String toString() {
        return "Loading(painter=" + this.painter + ")";
    }
}
