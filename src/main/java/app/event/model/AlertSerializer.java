/*
 * Reads and writes Alert through the kotlinx.serialization encoder and decoder interfaces, using
 * one shared instance and one descriptor built in the static block. The descriptor's element order
 * fixes each field's index. deserialize, serialize and childSerializers all use those indices, and
 * index i maps to bit 1 << i in the mask handed to the Alert constructor. Required-field checks
 * happen in that constructor, not here.
 */
package app.event.model;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class AlertSerializer implements GeneratedSerializer {
    public static final AlertSerializer INSTANCE = new AlertSerializer();
    /**
     * Holds eight elements; the Alert constructor also passes it when it reports missing fields.
     */
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // The count 8 matches the eight addElement calls below.
        PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.belvolio.mobile.android.sba.data.api.model.Alert", INSTANCE, 8);
        serialDesc.addElement("id", false);
        // The boolean marks an element optional; id, start and end are false, which matches the
        // mask 13 checked in Alert.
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
    public KSerializer[] childSerializers() {
        // One serializer per element in descriptor order, with each of the five string fields
        // wrapped as nullable.
        return new KSerializer[]{IntSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), LongSerializer.INSTANCE, LongSerializer.INSTANCE, BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
    }
    
    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
    
    @Override
    public Object deserialize(Decoder decoder) {
        // Elements are handled in whatever order the decoder reports them; each read sets its bit,
        // and the loop runs until decodeElementIndex returns DECODE_DONE.
        PluginGeneratedSerialDescriptor descriptor = AlertSerializer.descriptor;
        CompositeDecoder input = decoder.beginStructure(descriptor);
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
            index = input.decodeElementIndex(descriptor);
            switch (index) {
                // break leaves only the switch; clearing reading is what ends the while loop.
                case CompositeDecoder.DECODE_DONE: {
                    reading = 0;
                    break;
                }
                case 0: {
                    id = input.decodeIntElement(descriptor, 0);
                    seen |= 1;
                    // continue goes straight to the next decodeElementIndex call.
                    continue;
                }
                case 1: {
                    // The result is stored back into title, so a repeated element replaces the
                    // earlier value.
                    title = (String)input.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, title);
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
                    url = (String)input.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, url);
                    seen |= 16;
                    continue;
                }
                case 5: {
                    description = (String)input.decodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, description);
                    seen |= 32;
                    continue;
                }
                case 6: {
                    image = (String)input.decodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, image);
                    seen |= 64;
                    continue;
                }
                case 7: {
                    button = (String)input.decodeNullableSerializableElement(descriptor, 7, StringSerializer.INSTANCE, button);
                    seen |= 128;
                    continue;
                }
                // Any index outside 0 to 7 raises UnknownFieldException.
                default: {
                    throw new UnknownFieldException(index);
                }
            }
        }
        input.endStructure(descriptor);
        // Missing required fields are caught here by the Alert constructor, which reads the seen
        // mask.
        return new Alert(seen, id, title, start, end, url, description, image, button);
    }
    
    @Override
    public void serialize(Encoder encoder, Object value) {
        // id, start and end are written every time; only the five nullable strings can be left
        // out.
        Alert alert = (Alert) value;
        PluginGeneratedSerialDescriptor descriptor = AlertSerializer.descriptor;
        CompositeEncoder output = encoder.beginStructure(descriptor);
        output.encodeIntElement(descriptor, 0, alert.id);
        // Optional fields are written only when set or when defaults are encoded.
        if (output.shouldEncodeElementDefault(descriptor, 1) || alert.title != null) {
            output.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, alert.title);
        }
        output.encodeLongElement(descriptor, 2, alert.start);
        output.encodeLongElement(descriptor, 3, alert.end);
        if (output.shouldEncodeElementDefault(descriptor, 4) || alert.url != null) {
            output.encodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, alert.url);
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) || alert.description != null) {
            output.encodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, alert.description);
        }
        if (output.shouldEncodeElementDefault(descriptor, 6) || alert.image != null) {
            output.encodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, alert.image);
        }
        if (output.shouldEncodeElementDefault(descriptor, 7) || alert.button != null) {
            output.encodeNullableSerializableElement(descriptor, 7, StringSerializer.INSTANCE, alert.button);
        }
        output.endStructure(descriptor);
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        // Alert has no type parameters, so the interface default is used.
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }
}
