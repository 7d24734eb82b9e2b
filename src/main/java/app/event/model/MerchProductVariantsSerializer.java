/*
 * Converts MerchProductVariants to and from kotlinx.serialization formats as two int elements,
 * merchItemId at index 0 and priceCents at index 1. serialize reads both public fields and writes
 * them in index order. deserialize loops until DECODE_DONE, ORing bit 1 for merchItemId and bit 2
 * for priceCents into a mask. It then passes the mask and both values to the MerchProductVariants
 * constructor.
 */
package app.event.model;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class MerchProductVariantsSerializer implements GeneratedSerializer {
    public static final MerchProductVariantsSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        INSTANCE = new MerchProductVariantsSerializer();
        // Declares two required elements, and their addElement order sets the indices that
        // serialize and deserialize use.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.belvolio.mobile.android.sba.data.api.model.MerchProductVariants", INSTANCE, 2);
        serialDescriptor.addElement("merchItemId", false);
        serialDescriptor.addElement("priceCents", false);
        descriptor = serialDescriptor;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        MerchProductVariants merchProductVariants = (MerchProductVariants) value;
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        output.encodeIntElement(desc, 0, merchProductVariants.merchItemId);
        output.encodeIntElement(desc, 1, merchProductVariants.priceCents);
        output.endStructure(desc);
    }

    @Override
    public KSerializer[] childSerializers() {
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        // The same IntSerializer instance serves both elements, index 0 first.
        return new KSerializer[]{intSerializer, intSerializer};
    }

    @Override
    public Object deserialize(Decoder decoder) {
        int index;
        // Both ints start at 0, so an element that never appears shows only as a missing bit in
        // the mask.
        int priceCents = 0;
        int merchItemId = 0;
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);
        boolean decoding = true;
        int seenMask = 0;
        while (decoding) {
            index = input.decodeElementIndex(desc);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        // Only indices 0 and 1 exist, so any other index that is not DECODE_DONE
                        // raises UnknownFieldException.
                        throw new UnknownFieldException(index);
                    }
                    priceCents = input.decodeIntElement(desc, 1);
                    // A repeated element overwrites its value while ORing keeps the bit set;
                    // reading priceCents after merchItemId gives mask 1 | 2 = 3.
                    seenMask |= 2;
                } else {
                    merchItemId = input.decodeIntElement(desc, 0);
                    seenMask |= 1;
                }
            } else {
                decoding = false;
            }
        }
        input.endStructure(desc);
        return new MerchProductVariants(seenMask, merchItemId, priceCents);
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }
}
