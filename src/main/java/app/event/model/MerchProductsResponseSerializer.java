/*
 * Reads and writes MerchProductsResponse as a four-element structure whose serial names differ
 * from some field names: show holds the event and merchItems holds the items. The event goes
 * through MerchEventSerializer, and the three lists go through the serializers in
 * MerchProductsResponse.childSerializers at the same indices. deserialize marks each element read
 * in a bit mask that the response constructor checks for all four bits, and serialize writes all
 * four elements in index order.
 */
package app.event.model;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;

import java.util.List;

public final class MerchProductsResponseSerializer implements GeneratedSerializer {
    public static final MerchProductsResponseSerializer INSTANCE = new MerchProductsResponseSerializer();
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // The count 4 matches the four elements; false makes each one required, which matches mask
        // 15 in the response constructor.
        PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.belvolio.mobile.android.sba.data.api.model.MerchProductsResponse", INSTANCE, 4);
        serialDesc.addElement("show", false);
        serialDesc.addElement("artists", false);
        serialDesc.addElement("merchItems", false);
        serialDesc.addElement("variants", false);
        descriptor = serialDesc;
    }
    
    @Override
    public KSerializer[] childSerializers() {
        KSerializer[] serializers = MerchProductsResponse.childSerializers;
        // Index 0 comes from MerchEventSerializer because the shared array holds null there;
        // indices 1 to 3 reuse the shared list serializers.
        return new KSerializer[]{MerchEventSerializer.INSTANCE, serializers[1], serializers[2], serializers[3]};
    }
    
    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
    
    @Override
    public Object deserialize(Decoder decoder) {
        PluginGeneratedSerialDescriptor descriptor = MerchProductsResponseSerializer.descriptor;
        CompositeDecoder input = decoder.beginStructure(descriptor);
        // Indexed by element number; slot 0 is null and is never read in this method.
        KSerializer[] serializers = MerchProductsResponse.childSerializers;
        int index = 0;
        List variants;
        List items;
        List artists;
        MerchEvent event;
        event = null;
        artists = null;
        items = null;
        variants = null;
        // Each bit marks a field that was read.
        int seen = 0;
        int reading = 1;
        while (reading != 0) {
            index = input.decodeElementIndex(descriptor);
            switch (index) {
                case CompositeDecoder.DECODE_DONE: {
                    reading = 0;
                    break;
                }
                case 0: {
                    event = (MerchEvent)input.decodeSerializableElement(descriptor, 0, MerchEventSerializer.INSTANCE, event);
                    seen |= 1;
                    continue;
                }
                case 1: {
                    artists = (List)input.decodeSerializableElement(descriptor, 1, serializers[1], artists);
                    seen |= 2;
                    continue;
                }
                case 2: {
                    items = (List)input.decodeSerializableElement(descriptor, 2, serializers[2], items);
                    seen |= 4;
                    continue;
                }
                case 3: {
                    variants = (List)input.decodeSerializableElement(descriptor, 3, serializers[3], variants);
                    seen |= 8;
                    continue;
                }
                // Any index outside 0 to 3 raises UnknownFieldException.
                default: {
                    throw new UnknownFieldException(index);
                }
            }
        }
        input.endStructure(descriptor);
        // A field left null by a missing element never reaches the object, because the constructor
        // throws when the mask is short of 15.
        return new MerchProductsResponse(seen, event, artists, items, variants);
    }
    
    @Override
    public void serialize(Encoder encoder, Object value) {
        MerchProductsResponse merchProductsResponse = (MerchProductsResponse) value;
        PluginGeneratedSerialDescriptor descriptor = MerchProductsResponseSerializer.descriptor;
        CompositeEncoder output = encoder.beginStructure(descriptor);
        // The event is written first, at index 0 under the name show; the three lists follow in
        // index order.
        output.encodeSerializableElement(descriptor, 0, MerchEventSerializer.INSTANCE, merchProductsResponse.event);
        KSerializer[] serializers = MerchProductsResponse.childSerializers;
        output.encodeSerializableElement(descriptor, 1, serializers[1], merchProductsResponse.artists);
        output.encodeSerializableElement(descriptor, 2, serializers[2], merchProductsResponse.items);
        output.encodeSerializableElement(descriptor, 3, serializers[3], merchProductsResponse.variants);
        output.endStructure(descriptor);
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }
}
