/*
 * Holds a libraries object and a licenses object as an immutable pair, with equality, hashing and
 * text built from both. The public constructor rejects nulls through Intrinsics.g. LibsSerializer
 * builds instances through the mask constructor instead, which checks that both fields were read.
 * childSerializers holds one serializer per field, and LibsSerializer reads it by field position 0
 * and 1.
 */
package about.libs;

import f20.f_2;
import f20.h_2;

import j20.t0_2;

import java.lang.annotation.Annotation;

import uy.Intrinsics;
import uy.f0_2;
import uy.g0_2;

@h_2
public final class LibrariesState {
    public final o10.b_2 libraries;
    public final o10.c_2 licenses;

    public LibrariesState(o10.b_2 libraries, o10.c_2 licenses) {
        Intrinsics.g(libraries, "libraries");
        Intrinsics.g(licenses, "licenses");
        this.libraries = libraries;
        this.licenses = licenses;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof LibrariesState)) {
            return false;
        }

        LibrariesState state = (LibrariesState) other;
        o10.b_2 otherLibraries = state.libraries;

        if (!Intrinsics.b((Object) this.libraries, (Object) otherLibraries)) {
            return false;
        }

        if (!Intrinsics.b((Object) this.licenses, (Object) state.licenses)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Combines as 31 * libraries hash + licenses hash, so swapping the two values generally
        // changes the result.
        int hash = 31 * this.libraries.hashCode();
        return hash + this.licenses.hashCode();
    }

    @Override
    public final String toString() {
        return "Libs(libraries=" + this.libraries + ", licenses=" + this.licenses + ")";
    }

    public static final LibsCompanion Companion = new LibsCompanion();
    public static final f20.c_2[] childSerializers;

    static {
        g0_2 factory;
        // The order must match the field indexes LibsSerializer uses: index 0 is libraries and
        // index 1 is licenses.
        childSerializers = new f20.c_2[] {
                new f_2((factory = f0_2.a).b(o10.b_2.class), new Annotation[0]),
                new f_2(factory.b(o10.c_2.class), new Annotation[0])
        };
    }

    // Used by the serializer; both fields must be present in the mask
    public LibrariesState(int bitMask, o10.b_2 libraries, o10.c_2 licenses) {
        // Mask 3 means bits 0 and 1 are both set, one bit per field. For example, mask 1 (licenses
        // never read) fails this check, so the mask, 3 and the descriptor go to t0_2.f and no
        // object is built.
        if ((bitMask & 0x3) != 3) {
            t0_2.f(bitMask, 3, LibsSerializer.descriptor);
            throw null;
        }

        this.libraries = libraries;
        this.licenses = licenses;
    }
}
