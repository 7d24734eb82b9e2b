package app.event.model;

import decoding.StructureDecoder;
import decoding.ValueDecoder;
import descriptor.TypeDescriptor;
import encoding.StructureEncoder;
import generated.GeneratedDescriptor;
import generated.GeneratedModelSerializer;
import generated.StringValueSerializer;
import serial.Serializer;
import serial.UnknownIndexException;

/**
 * Reads and writes Artist, whose single name element is required.
 */
public final class ArtistSerializer implements GeneratedModelSerializer {
    public static final ArtistSerializer INSTANCE = new ArtistSerializer();
    public static final GeneratedDescriptor descriptor;

    static {
        GeneratedDescriptor serialDesc = new GeneratedDescriptor("com.belvolio.mobile.android.sba.data.api.model.Artist", INSTANCE, 1);
        serialDesc.addElement("name", false);
        descriptor = serialDesc;
    }
    
    @Override
    public Serializer[] childSerializers() {
        return new Serializer[]{StringValueSerializer.INSTANCE};
    }
    
    @Override
    public TypeDescriptor getDescriptor() {
        return descriptor;
    }
    
    @Override
    public Object deserialize(ValueDecoder decoder) {
        GeneratedDescriptor descriptor = ArtistSerializer.descriptor;
        StructureDecoder input = decoder.beginStructure(descriptor);
        int index = 0;
        String name = null;
        int seen = 0;
        int reading = 1;
        while (reading != 0) {
            // Returns -1 at the end; a repeated name keeps the last value read.
            index = input.decodeElementIndex(descriptor);
            switch (index) {
                case -1: {
                    reading = 0;
                    break;
                }
                case 0: {
                    name = input.decodeStringElement(descriptor, 0);
                    seen |= 1;
                    continue;
                }
                default: {
                    // Only index 0 exists in this descriptor.
                    throw new UnknownIndexException(index);
                }
            }
        }
        input.endStructure(descriptor);
        // The constructor throws when no name was read.
        return new Artist(seen, name);
    }
    
    @Override
    public void serialize(StructureEncoder encoder, Object value) {
        Artist artist = (Artist) value;
        GeneratedDescriptor descriptor = ArtistSerializer.descriptor;
        StructureEncoder output = encoder.beginStructure(descriptor);
        output.encodeStringElement(descriptor, 0, artist.name);
        output.endStructure(descriptor);
    }
}
