/*
 * Reads and writes MerchEvent as a two-element structure, with id at index 0 and ftlPickupClosed
 * at index 1, both required. deserialize collects each element the decoder reports, tags it in a
 * bit mask and passes the mask to the MerchEvent constructor, which rejects input lacking either
 * field. serialize writes both elements in index order.
 */
package app.event.model;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;

public final class MerchEventSerializer implements GeneratedSerializer {
    public static final MerchEventSerializer INSTANCE = new MerchEventSerializer();
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // The serial name nests this type under the response model's name, and the count 2 matches
        // the two elements added below.
        PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.belvolio.mobile.android.sba.data.api.model.MerchProductsResponse.MerchEvent", INSTANCE, 2);
        serialDesc.addElement("id", false);
        serialDesc.addElement("ftlPickupClosed", false);
        descriptor = serialDesc;
    }
    
    @Override
    public KSerializer[] childSerializers() {
        // The order matches the descriptor: the int serializer for index 0, then the boolean one
        // for index 1.
        return new KSerializer[]{IntSerializer.INSTANCE, BooleanSerializer.INSTANCE};
    }
    
    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
    
    @Override
    public Object deserialize(Decoder decoder) {
        PluginGeneratedSerialDescriptor descriptor = MerchEventSerializer.descriptor;
        CompositeDecoder input = decoder.beginStructure(descriptor);
        int index = 0;
        // Each bit marks a field that was read.
        int seen = 0;
        int id = 0;
        // The values 0 and false are only placeholders; the constructor rejects them unless the
        // matching bit in seen is set.
        boolean ftlPickupClosed = false;
        int reading = 1;
        while (reading != 0) {
            index = input.decodeElementIndex(descriptor);
            switch (index) {
                // break exits the switch; setting reading to 0 is what ends the loop.
                case CompositeDecoder.DECODE_DONE: {
                    reading = 0;
                    break;
                }
                case 0: {
                    id = input.decodeIntElement(descriptor, 0);
                    seen |= 1;
                    continue;
                }
                case 1: {
                    ftlPickupClosed = input.decodeBooleanElement(descriptor, 1);
                    seen |= 2;
                    continue;
                }
                // Indices other than 0 and 1 raise UnknownFieldException.
                default: {
                    throw new UnknownFieldException(index);
                }
            }
        }
        input.endStructure(descriptor);
        return new MerchEvent(seen, id, ftlPickupClosed);
    }
    
    @Override
    public void serialize(Encoder encoder, Object value) {
        MerchEvent merchEvent = (MerchEvent) value;
        PluginGeneratedSerialDescriptor descriptor = MerchEventSerializer.descriptor;
        CompositeEncoder output = encoder.beginStructure(descriptor);
        output.encodeIntElement(descriptor, 0, merchEvent.id);
        output.encodeBooleanElement(descriptor, 1, merchEvent.ftlPickupClosed);
        output.endStructure(descriptor);
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }
}
