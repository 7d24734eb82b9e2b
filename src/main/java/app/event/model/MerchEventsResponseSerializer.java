package app.event.model;

import j20.v0_2;

import java.util.List;

/**
 * Serializer for MerchEventsResponse with one required list element, "data", encoded through the
 * shared childSerializers entry.
 */
public final class MerchEventsResponseSerializer implements j20.z_2 {
    public static final MerchEventsResponseSerializer INSTANCE;
    public static final v0_2 descriptor;

    static {
        MerchEventsResponseSerializer merchEventsResponseSerializer = new MerchEventsResponseSerializer();
        INSTANCE = merchEventsResponseSerializer;
        v0_2 serialDescriptor = new v0_2("com.belvolio.mobile.android.sba.data.api.model.MerchEventsResponse", merchEventsResponseSerializer, 1);
        serialDescriptor.k("data", false);
        descriptor = serialDescriptor;
    }

    @Override
    public h20.g_2 a() {
        return descriptor;
    }

    @Override
    public void b(l20.a0_2 encoder, Object value) {
        MerchEventsResponse merchEventsResponse = (MerchEventsResponse) value;
        v0_2 desc = descriptor;
        l20.a0_2 output = encoder.a(desc);
        // Uses the same list serializer the decoder reads with, so both directions agree on
        // element type.
        output.p(desc, 0, MerchEventsResponse.childSerializers[0], merchEventsResponse.data);
        output.u(desc);
    }

    @Override
    public f20.c_2[] c() {
        return new f20.c_2[]{MerchEventsResponse.childSerializers[0]};
    }

    @Override
    public Object d(i20.b_2 decoder) {
        int index;
        List list = null;
        v0_2 desc = descriptor;
        i20.a_2 input = decoder.f(desc);
        f20.c_2[] serializers = MerchEventsResponse.childSerializers;
        boolean decoding = true;
        int seenMask = 0;
        while (decoding) {
            index = input.A(desc);
            if (index == -1) {
                decoding = false;
            } else {
                if (index != 0) {
                    throw new f20.l_2(index);
                }
                // Passes the previous list back to the decoder so a repeated "data" key can be
                // merged or replaced by it.
                list = (List) input.s(desc, 0, serializers[0], list);
                // Bit 0 marks data as seen; MerchEventsResponse rejects a mask without it.
                seenMask = 1;
            }
        }
        input.E(desc);
        return new MerchEventsResponse(seenMask, list);
    }
}
