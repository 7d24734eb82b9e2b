package app.event.model;

import composables.ModalBottomSheetComposables;
import decoding.StructureDecoder;
import decoding.ValueDecoder;
import descriptor.TypeDescriptor;
import encoding.StructureEncoder;
import generated.GeneratedDescriptor;
import generated.GeneratedModelSerializer;
import generated.IntValueSerializer;
import generated.LongValueSerializer;
import generated.StringValueSerializer;
import serial.Serializer;
import serial.UnknownIndexException;

/**
 * Reads and writes Alert; the element order here must match the bit order in the Alert
 * constructor.
 */
public final class AlertSerializer implements GeneratedModelSerializer {
    public static final AlertSerializer INSTANCE = new AlertSerializer();
    public static final GeneratedDescriptor descriptor;

    static {
        GeneratedDescriptor serialDesc = new GeneratedDescriptor("com.belvolio.mobile.android.sba.data.api.model.Alert", INSTANCE, 8);
        // The boolean marks the element optional; id, start and end are required, which matches
        // mask 13 in Alert.
        serialDesc.addElement("id", false);
        serialDesc.addElement("title", true);
        serialDesc.addElement("start", false);
        serialDesc.addElement("end", false);
        serialDesc.addElement("url", true);
        serialDesc.addElement("description", true);
        serialDesc.addElement("image", true);
        serialDesc.addElement("button", true);
        descriptor = serialDesc;
    }
    
    @Override
    public Serializer[] childSerializers() {
        // The order follows the element indexes; nullable string serializers allow null for
        // optional fields.
        return new Serializer[]{IntValueSerializer.INSTANCE, ModalBottomSheetComposables.nullable(StringValueSerializer.INSTANCE), LongValueSerializer.INSTANCE, LongValueSerializer.INSTANCE, ModalBottomSheetComposables.nullable(StringValueSerializer.INSTANCE), ModalBottomSheetComposables.nullable(StringValueSerializer.INSTANCE), ModalBottomSheetComposables.nullable(StringValueSerializer.INSTANCE), ModalBottomSheetComposables.nullable(StringValueSerializer.INSTANCE)};
    }
    
    @Override
    public TypeDescriptor getDescriptor() {
        return descriptor;
    }
    
    @Override
    public Object deserialize(ValueDecoder decoder) {
        GeneratedDescriptor descriptor = AlertSerializer.descriptor;
        StructureDecoder input = decoder.beginStructure(descriptor);
        int index = 0;
        String title = null;
        String url = null;
        long start = 0;
        long end = 0;
        // Each bit marks a field that was read.
        int seen = 0;
        int id = 0;
        int reading = 1;
        String description = null;
        String image = null;
        String button = null;
        while (reading != 0) {
            // Returns -1 when the structure ends; elements may come in any order or repeat.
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
                    // The previous value is passed in so a repeated element can take it into
                    // account.
                    title = (String)input.decodeNullableSerializableElement(descriptor, 1, StringValueSerializer.INSTANCE, title);
                    seen |= 2;
                    continue;
                }
                case 2: {
                    start = input.decodeLongElement(descriptor, 2);
                    seen |= 4;
                    continue;
                }
                case 3: {
                    end = input.decodeLongElement(descriptor, 3);
                    seen |= 8;
                    continue;
                }
                case 4: {
                    url = (String)input.decodeNullableSerializableElement(descriptor, 4, StringValueSerializer.INSTANCE, url);
                    seen |= 16;
                    continue;
                }
                case 5: {
                    description = (String)input.decodeNullableSerializableElement(descriptor, 5, StringValueSerializer.INSTANCE, description);
                    seen |= 32;
                    continue;
                }
                case 6: {
                    image = (String)input.decodeNullableSerializableElement(descriptor, 6, StringValueSerializer.INSTANCE, image);
                    seen |= 64;
                    continue;
                }
                case 7: {
                    button = (String)input.decodeNullableSerializableElement(descriptor, 7, StringValueSerializer.INSTANCE, button);
                    seen |= 128;
                    continue;
                }
                default: {
                    // An index outside 0 to 7 means the input does not match this descriptor.
                    throw new UnknownIndexException(index);
                }
            }
        }
        input.endStructure(descriptor);
        // Alert checks the seen mask and throws when a required field is absent.
        return new Alert(seen, id, title, start, end, url, description, image, button);
    }
    
    @Override
    public void serialize(StructureEncoder encoder, Object value) {
        Alert alert = (Alert) value;
        GeneratedDescriptor descriptor = AlertSerializer.descriptor;
        StructureEncoder output = encoder.beginStructure(descriptor);
        // Required fields are always written, even when zero.
        output.encodeIntElement(0, alert.id, descriptor);
        // Optional fields are written only when set or when defaults are encoded.
        if (output.shouldEncodeElementDefault(descriptor) || alert.title != null) {
            output.encodeNullableSerializableElement(descriptor, 1, StringValueSerializer.INSTANCE, alert.title);
        }
        output.encodeLongElement(descriptor, 2, alert.start);
        output.encodeLongElement(descriptor, 3, alert.end);
        if (output.shouldEncodeElementDefault(descriptor) || alert.url != null) {
            output.encodeNullableSerializableElement(descriptor, 4, StringValueSerializer.INSTANCE, alert.url);
        }
        if (output.shouldEncodeElementDefault(descriptor) || alert.description != null) {
            output.encodeNullableSerializableElement(descriptor, 5, StringValueSerializer.INSTANCE, alert.description);
        }
        if (output.shouldEncodeElementDefault(descriptor) || alert.image != null) {
            output.encodeNullableSerializableElement(descriptor, 6, StringValueSerializer.INSTANCE, alert.image);
        }
        if (output.shouldEncodeElementDefault(descriptor) || alert.button != null) {
            output.encodeNullableSerializableElement(descriptor, 7, StringValueSerializer.INSTANCE, alert.button);
        }
        output.endStructure(descriptor);
    }
}
