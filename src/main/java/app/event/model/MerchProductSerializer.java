package app.event.model;

import j20.g1_2;
import j20.v0_2;
import yg.ModalBottomSheetComposables;

/**
 * Serializer for MerchProduct: int id, string name, and a nullable string src, all at fixed
 * indices 0 to 2.
 */
public final class MerchProductSerializer implements j20.z_2 {
    public static final MerchProductSerializer INSTANCE;
    public static final v0_2 descriptor;

    static {
        MerchProductSerializer merchProductSerializer = new MerchProductSerializer();
        INSTANCE = merchProductSerializer;
        v0_2 serialDescriptor = new v0_2("com.belvolio.mobile.android.sba.data.api.model.MerchProduct", merchProductSerializer, 3);
        serialDescriptor.k("id", false);
        serialDescriptor.k("name", false);
        serialDescriptor.k("src", false);
        descriptor = serialDescriptor;
    }

    @Override
    public h20.g_2 a() {
        return descriptor;
    }

    @Override
    public void b(l20.a0_2 encoder, Object value) {
        MerchProduct merchProduct = (MerchProduct) value;
        v0_2 desc = descriptor;
        l20.a0_2 output = encoder.a(desc);
        output.k(0, merchProduct.id, desc);
        output.t(desc, 1, merchProduct.name);
        // src goes through the nullable writer, so null is encoded rather than rejected.
        output.o(desc, 2, g1_2.a, merchProduct.src);
        output.u(desc);
    }

    @Override
    public f20.c_2[] c() {
        g1_2 stringSerializer = g1_2.a;
        // The third entry wraps the string serializer as nullable to match src.
        return new f20.c_2[]{j20.e0_2.a, stringSerializer, ModalBottomSheetComposables.nullable(stringSerializer)};
    }

    @Override
    public Object d(i20.b_2 decoder) {
        String src = null;
        String name = null;
        v0_2 desc = descriptor;
        i20.a_2 input = decoder.f(desc);
        boolean decoding = true;
        int seenMask = 0;
        int id = 0;
        while (decoding) {
            int index = input.A(desc);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            throw new f20.l_2(index);
                        }
                        // Nullable read; src may legitimately be null yet still sets bit 2.
                        src = (String) input.h(desc, 2, g1_2.a, src);
                        seenMask |= 4;
                    } else {
                        name = input.r(desc, 1);
                        seenMask |= 2;
                    }
                } else {
                    id = input.e(desc, 0);
                    seenMask |= 1;
                }
            } else {
                decoding = false;
            }
        }
        input.E(desc);
        // Constructor argument order is name, src, id, not the element order.
        return new MerchProduct(seenMask, name, src, id);
    }
}
