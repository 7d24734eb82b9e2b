/*
 * Load state for a failed request, carrying the painter to show, which may be null, and the error
 * result; equality and hashing cover both fields.
 */
package app.layout2;

import painter.Painter;

import internal.Intrinsics;

import request.ErrorResult;

public final class ErrorState implements AsyncImageState {
    public final Painter painter;
    public final ErrorResult result;

    public ErrorState(Painter painter, ErrorResult errorResult) {
        this.painter = painter;
        this.result = errorResult;
    }

    public Painter getPainter() {
        return this.painter;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorState)) {
            return false;
        }
        ErrorState other = (ErrorState) obj;
        if (!Intrinsics.areEqual(this.painter, other.painter)) {
            return false;
        }
        return Intrinsics.areEqual(this.result, other.result);
    }

    public int hashCode() {
        Painter current = this.painter;
        // A null painter contributes 0, but the result is dereferenced, so it must be non-null for
        // hashing. Example: a painter hash of 2 and a result hash of 5 give 2*31+5 = 67.
        int i2 = (current == null ? 0 : current.hashCode()) * 31;
        ErrorResult errorResult = this.result;
        return i2 + errorResult.hashCode();
    }

    @Override
    public String toString() {
        return "Error(painter=" + this.painter + ", result=" + this.result + ")";
    }
}
