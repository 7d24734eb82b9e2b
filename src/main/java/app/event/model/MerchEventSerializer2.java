package app.event.model;

import j20.g1_2;
import j20.v0_2;

/**
 * Serializer for MerchEvent2: int id, two string dates, and boolean ftlPickupClosed, all required,
 * at indices 0 to 3.
 */
public final class MerchEventSerializer2 implements j20.z_2 {
    public static final MerchEventSerializer2 INSTANCE;
    public static final v0_2 descriptor;

    static {
        MerchEventSerializer2 merchEventSerializer2 = new MerchEventSerializer2();
        INSTANCE = merchEventSerializer2;
        v0_2 serialDescriptor = new v0_2("com.belvolio.mobile.android.sba.data.api.model.MerchEventsResponse.MerchEvent", merchEventSerializer2, 4);
        serialDescriptor.k("id", false);
        serialDescriptor.k("showStartDate", false);
        serialDescriptor.k("showEndDate", false);
        serialDescriptor.k("ftlPickupClosed", false);
        descriptor = serialDescriptor;
    }

    @Override
    public h20.g_2 a() {
        return descriptor;
    }

    @Override
    public void b(l20.a0_2 encoder, Object value) {
        MerchEvent2 merchEvent = (MerchEvent2) value;
        v0_2 desc = descriptor;
        l20.a0_2 output = encoder.a(desc);
        output.k(0, merchEvent.id, desc);
        output.t(desc, 1, merchEvent.showStartDate);
        output.t(desc, 2, merchEvent.showEndDate);
        // The boolean is written in two calls: f selects element 3, then b writes the value, so
        // these must stay adjacent and in this order.
        output.f(desc, 3);
        output.b(merchEvent.ftlPickupClosed);
        output.u(desc);
    }

    @Override
    public f20.c_2[] c() {
        g1_2 stringSerializer = g1_2.a;
        // Child serializers in index order: int, string, string, boolean.
        return new f20.c_2[]{j20.e0_2.a, stringSerializer, stringSerializer, j20.f_2.a};
    }

    @Override
    public Object d(i20.b_2 decoder) {
        int index;
        v0_2 desc = descriptor;
        i20.a_2 input = decoder.f(desc);
        boolean ftlPickupClosed = false;
        String showStartDate = null;
        String showEndDate = null;
        int id = 0;
        int seenMask = 0;
        boolean decoding = true;
        while (decoding) {
            index = input.A(desc);
            // Nested checks map index 0 to 3 onto fields; -1 ends the loop and anything else
            // throws.
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            if (index != 3) {
                                throw new f20.l_2(index);
                            }
                            ftlPickupClosed = input.n(desc, 3);
                            seenMask |= 8;
                        } else {
                            showEndDate = input.r(desc, 2);
                            seenMask |= 4;
                        }
                    } else {
                        showStartDate = input.r(desc, 1);
                        seenMask |= 2;
                    }
                } else {
                    id = input.e(desc, 0);
                    // Bits 1, 2, 4 and 8 for indices 0 to 3; all four seen makes 15.
                    seenMask |= 1;
                }
            } else {
                decoding = false;
            }
        }
        input.E(desc);
        return new MerchEvent2(seenMask, id, showStartDate, showEndDate, ftlPickupClosed);
    }
}
