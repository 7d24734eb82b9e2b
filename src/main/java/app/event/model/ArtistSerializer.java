/*
 * Reads and writes Artist as a structure with one required string element, name, at index 0.
 * deserialize loops over element indices until the decoder signals the end and records bit 1 when
 * the name is read. The check for a missing name is left to the Artist constructor, and serialize
 * writes the name unconditionally.
 */
package app.event.model;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;

public final class ArtistSerializer implements GeneratedSerializer {
    public static final ArtistSerializer INSTANCE = new ArtistSerializer();
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // There is one element, so 0 is the only valid index, and false marks that element as
        // required.
        PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.belvolio.mobile.android.sba.data.api.model.Artist", INSTANCE, 1);
        serialDesc.addElement("name", false);
        descriptor = serialDesc;
    }
    
    @Override
    public KSerializer[] childSerializers() {
        return new KSerializer[]{StringSerializer.INSTANCE};
    }
    
    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }
    
    @Override
    public Object deserialize(Decoder decoder) {
        PluginGeneratedSerialDescriptor descriptor = ArtistSerializer.descriptor;
        CompositeDecoder input = decoder.beginStructure(descriptor);
        int index = 0;
        String name = null;
        int seen = 0;
        int reading = 1;
        // A repeated name is read again, and the new value replaces the earlier one.
        while (reading != 0) {
            index = input.decodeElementIndex(descriptor);
            switch (index) {
                case CompositeDecoder.DECODE_DONE: {
                    reading = 0;
                    break;
                }
                case 0: {
                    name = input.decodeStringElement(descriptor, 0);
                    seen |= 1;
                    continue;
                }
                // Any index other than 0 raises UnknownFieldException.
                default: {
                    throw new UnknownFieldException(index);
                }
            }
        }
        input.endStructure(descriptor);
        // If the input has no name, seen stays 0 and name stays null, so the constructor throws.
        return new Artist(seen, name);
    }
    
    @Override
    public void serialize(Encoder encoder, Object value) {
        Artist artist = (Artist) value;
        PluginGeneratedSerialDescriptor descriptor = ArtistSerializer.descriptor;
        CompositeEncoder output = encoder.beginStructure(descriptor);
        output.encodeStringElement(descriptor, 0, artist.name);
        output.endStructure(descriptor);
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }
}
