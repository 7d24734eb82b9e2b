package app.event.model;

import decoding.StructureDecoder;
import decoding.ValueDecoder;
import descriptor.TypeDescriptor;
import encoding.StructureEncoder;
import generated.BooleanValueSerializer;
import generated.GeneratedDescriptor;
import generated.GeneratedModelSerializer;
import generated.IntValueSerializer;
import serial.Serializer;
import serial.UnknownIndexException;

/**
 * Reads and writes MerchEvent; both elements are required, matching mask 3.
 */
public final class MerchEventSerializer implements GeneratedModelSerializer {
    public static final MerchEventSerializer INSTANCE = new MerchEventSerializer();
    public static final GeneratedDescriptor descriptor;

    static {
        GeneratedDescriptor serialDesc = new GeneratedDescriptor("com.belvolio.mobile.android.sba.data.api.model.MerchProductsResponse.MerchEvent", INSTANCE, 2);
        serialDesc.addElement("id", false);
        serialDesc.addElement("ftlPickupClosed", false);
        descriptor = serialDesc;
    }
    
    @Override
    public Serializer[] childSerializers() {
        return new Serializer[]{IntValueSerializer.INSTANCE, BooleanValueSerializer.INSTANCE};
    }
    
    @Override
    public TypeDescriptor getDescriptor() {
        return descriptor;
    }
    
    @Override
    public Object deserialize(ValueDecoder decoder) {
        GeneratedDescriptor descriptor = MerchEventSerializer.descriptor;
        StructureDecoder input = decoder.beginStructure(descriptor);
        int index = 0;
        // Each bit marks a field that was read.
        int seen = 0;
        int id = 0;
        boolean ftlPickupClosed = false;
        int reading = 1;
        while (reading != 0) {
            // Returns -1 at the end of the structure.
            index = input.decodeElementIndex(descriptor);
            switch (index) {
                case -1: {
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
                default: {
                    // Only indexes 0 and 1 exist in this descriptor.
                    throw new UnknownIndexException(index);
                }
            }
        }
        input.endStructure(descriptor);
        // The constructor throws when either field is missing.
        return new MerchEvent(seen, id, ftlPickupClosed);
    }
    
    @Override
    public void serialize(StructureEncoder encoder, Object value) {
        MerchEvent merchEvent = (MerchEvent) value;
        GeneratedDescriptor descriptor = MerchEventSerializer.descriptor;
        StructureEncoder output = encoder.beginStructure(descriptor);
        output.encodeIntElement(0, merchEvent.id, descriptor);
        // Marks element 1 before its raw boolean is written; the two calls must stay in this
        // order.
        output.encodeElement(descriptor, 1);
        output.encodeBoolean(merchEvent.ftlPickupClosed);
        output.endStructure(descriptor);
    }
}
