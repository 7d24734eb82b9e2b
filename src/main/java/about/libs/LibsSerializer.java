/*
 * Converts LibrariesState to and from an encoded form by field index, using a descriptor with two
 * fields built in the static block. Writing emits libraries at index 0 and then licenses at index
 * 1, each through LibrariesState.childSerializers. Reading loops over the indexes the decoder
 * reports until it gets -1. It records each field it sees as a bit in a mask, which the
 * LibrariesState mask constructor then checks.
 */
package about.libs;

import f20.l_2;

import h20.g_2;

import j20.v0_2;
import j20.z_2;

import l20.a0_2;

import uy.Intrinsics;

public final class LibsSerializer implements z_2 {
    public static final LibsSerializer INSTANCE = new LibsSerializer();
    public static final v0_2 descriptor;

    @Override
    public final g_2 a() {
        return descriptor;
    }

    @Override
    public final void b(a0_2 encoder, Object obj) {
        LibrariesState libs = (LibrariesState) obj;
        Intrinsics.g(libs, "value");

        v0_2 serialDescriptor = descriptor;
        a0_2 output = encoder.a(serialDescriptor);
        f20.c_2[] serializers = LibrariesState.childSerializers;

        output.p(serialDescriptor, 0, serializers[0], libs.libraries);
        output.p(serialDescriptor, 1, serializers[1], libs.licenses);
        output.u(serialDescriptor);
    }

    @Override
    public final f20.c_2[] c() {
        f20.c_2[] serializers = LibrariesState.childSerializers;
        // Returns a fresh array on every call, so a caller that changes it leaves childSerializers
        // untouched.
        return new f20.c_2[]{serializers[0], serializers[1]};
    }

    @Override
    public final Object d(i20.b_2 decoder) {
        v0_2 serialDescriptor = descriptor;
        i20.a_2 input = decoder.f(serialDescriptor);
        f20.c_2[] serializers = LibrariesState.childSerializers;

        o10.b_2 libs = null;
        o10.c_2 licenses = null;

        int flags = 0;
        int field = 1;

        while (field != 0) {
            int fieldIndex = input.A(serialDescriptor);
            switch (fieldIndex) {
                case -1: {
                    field = 0;
                    break;
                }

                case 0: {
                    // The previous value is passed back in, so a repeated index gives the decoder
                    // the earlier value; the mask bit simply stays set.
                    libs = (o10.b_2) input.s(serialDescriptor, 0, serializers[0], libs);
                    flags |= 0x1;
                    break;
                }

                case 1: {
                    licenses = (o10.c_2) input.s(serialDescriptor, 1, serializers[1], licenses);
                    flags |= 0x2;
                    break;
                }

                default: {
                    // Any index other than -1, 0 or 1 stops decoding with l_2.
                    throw new l_2(fieldIndex);
                }
            }
        }

        input.E(serialDescriptor);
        return new LibrariesState(flags, libs, licenses);
    }


    static {
        // Field names are added in index order and each is marked with false, so this order must
        // match the indexes used in b and d.
        v0_2 serialDescriptor = new v0_2("com.mikepenz.aboutlibraries.Libs", INSTANCE, 2);
        serialDescriptor.k("libraries", false);
        serialDescriptor.k("licenses", false);

        descriptor = serialDescriptor;
    }
}
