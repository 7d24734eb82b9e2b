/*
 * Load state for a completed request, pairing the painter to draw with the success result;
 * equality compares both fields.
 */
package app.layout2;

import painter.Painter;

import internal.Intrinsics;

import request.SuccessResult;

public final class SuccessState implements AsyncImageState {
    public final Painter painter;
    public final SuccessResult result;

    public SuccessState(Painter painter, SuccessResult successResult) {
        this.painter = painter;
        this.result = successResult;
    }

    public Painter getPainter() {
        return this.painter;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SuccessState)) {
            return false;
        }
        SuccessState success = (SuccessState) other;
        if (!Intrinsics.areEqual(this.painter, success.painter)) {
            return false;
        }
        return Intrinsics.areEqual(this.result, success.result);
    }

    public int hashCode() {
        // Both fields are dereferenced, so hashing needs a non-null painter and result. Example: a
        // painter hash of 3 and a result hash of 4 give 3*31+4 = 97.
        return this.result.hashCode() + (this.painter.hashCode() * 31);
    }

    public String toString() {
        return "Success(painter=" + this.painter + ", result=" + this.result + ")";
    }
}
