package app.event.model;

import j20.v0_2;

/**
 * Serializer for MerchProductVariants with two required ints: merchItemId at index 0 and
 * priceCents at index 1.
 */
public final class MerchProductVariantsSerializer implements j20.z_2 {
    public static final MerchProductVariantsSerializer INSTANCE;
    public static final v0_2 descriptor;

    static {
        MerchProductVariantsSerializer merchProductVariantsSerializer = new MerchProductVariantsSerializer();
        INSTANCE = merchProductVariantsSerializer;
        v0_2 serialDescriptor = new v0_2("com.belvolio.mobile.android.sba.data.api.model.MerchProductVariants", merchProductVariantsSerializer, 2);
        serialDescriptor.k("merchItemId", false);
        serialDescriptor.k("priceCents", false);
        descriptor = serialDescriptor;
    }

    @Override
    public h20.g_2 a() {
        return descriptor;
    }

    @Override
    public void b(l20.a0_2 encoder, Object value) {
        MerchProductVariants merchProductVariants = (MerchProductVariants) value;
        v0_2 desc = descriptor;
        l20.a0_2 output = encoder.a(desc);
        output.k(0, merchProductVariants.merchItemId, desc);
        output.k(1, merchProductVariants.priceCents, desc);
        output.u(desc);
    }

    @Override
    public f20.c_2[] c() {
        j20.e0_2 intSerializer = j20.e0_2.a;
        // Both elements share the int serializer, in index order.
        return new f20.c_2[]{intSerializer, intSerializer};
    }

    @Override
    public Object d(i20.b_2 decoder) {
        int index;
        int priceCents = 0;
        int merchItemId = 0;
        v0_2 desc = descriptor;
        i20.a_2 input = decoder.f(desc);
        boolean decoding = true;
        int seenMask = 0;
        while (decoding) {
            index = input.A(desc);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        throw new f20.l_2(index);
                    }
                    priceCents = input.e(desc, 1);
                    // Bits 1 and 2 together make 3 when both fields are present.
                    seenMask |= 2;
                } else {
                    merchItemId = input.e(desc, 0);
                    seenMask |= 1;
                }
            } else {
                decoding = false;
            }
        }
        input.E(desc);
        // The mask is handed over unchecked here; MerchProductVariants' constructor receives it.
        return new MerchProductVariants(seenMask, merchItemId, priceCents);
    }
}
