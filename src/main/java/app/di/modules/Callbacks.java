package app.di.modules;

import kotlin.jvm.internal.Intrinsics;

public final class Callbacks {

    /**
     * Any two Callbacks are equal, since the Intrinsics.areEqual check compares null with null.
     */
    public final boolean equals(Object that) {
        if (this == that) {
            return true;
        }

        if (!(that instanceof Callbacks)) {
            return false;
        }

        if (!Intrinsics.areEqual((Object)null, (Object)null)) {
            return false;
        }
        return true;
    }

    /**
     * Constant 0 keeps the hash consistent with equals.
     */
    public final int hashCode() {
        return 0;
    }

    public final String toString() {
        return "Callbacks(onClose=null)";
    }
}
