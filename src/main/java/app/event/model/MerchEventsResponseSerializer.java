/*
 * Converts MerchEventsResponse to and from kotlinx.serialization formats as a structure with one
 * element, data, holding a list of MerchEvent2. Both directions use the list serializer stored in
 * MerchEventsResponse.childSerializers, so MerchEventSerializer2 handles each event. Decoding
 * collects the list and sets bit 1 in the mask when data appears. The constructor then rejects
 * input that lacked it.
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import java.util.List;

public final class MerchEventsResponseSerializer implements GeneratedSerializer {
    public static final MerchEventsResponseSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        INSTANCE = new MerchEventsResponseSerializer();
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.belvolio.mobile.android.sba.data.api.model.MerchEventsResponse", INSTANCE, 1);
        serialDescriptor.addElement("data", false);
        descriptor = serialDescriptor;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        MerchEventsResponse merchEventsResponse = (MerchEventsResponse) value;
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        // Hands the whole list to the shared list serializer, which writes each element through
        // MerchEventSerializer2.
        output.encodeSerializableElement(desc, 0, MerchEventsResponse.childSerializers[0], merchEventsResponse.data);
        output.endStructure(desc);
    }

    @Override
    public KSerializer[] childSerializers() {
        // Wraps the same shared instance in a fresh array on each call, so changes to the returned
        // array do not touch the stored one.
        return new KSerializer[]{MerchEventsResponse.childSerializers[0]};
    }

    @Override
    public Object deserialize(Decoder decoder) {
        int index;
        List list = null;
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);
        KSerializer[] serializers = MerchEventsResponse.childSerializers;
        boolean decoding = true;
        int seenMask = 0;
        while (decoding) {
            index = input.decodeElementIndex(desc);
            if (index == CompositeDecoder.DECODE_DONE) {
                decoding = false;
            } else {
                if (index != 0) {
                    // Any index other than 0 means the input has an element this structure does
                    // not declare.
                    throw new UnknownFieldException(index);
                }
                // The list decoded so far, or null the first time, is passed as the previous
                // value. A repeated data element is therefore decoded with the earlier list
                // available to the list serializer.
                list = (List) input.decodeSerializableElement(desc, 0, serializers[0], list);
                seenMask = 1;
            }
        }
        input.endStructure(desc);
        return new MerchEventsResponse(seenMask, list);
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }
}
