/*
 * Stateless singleton state for a load with nothing to show. It has no painter, every EmptyState
 * instance counts as equal, and all of them share one fixed hash.
 */
package app.layout2;

import painter.Painter;

public final class EmptyState implements AsyncImageState {
    public static final EmptyState INSTANCE = new EmptyState();

    public Painter getPainter() {
        return null;
    }

    public boolean equals(Object obj) {
        return this == obj || obj instanceof EmptyState;
    }

    public int hashCode() {
        return -1625786264;
    }

    public String toString() {
        return "Empty";
    }
}
