/*
 * Converts Media to and from kotlinx.serialization formats as a structure with a single element
 * named url_thumb. The static block builds one descriptor, which serialize and deserialize use and
 * which the Media constructor reads to name a missing field. Encoding writes the string at index
 * 0. Decoding loops over element indices, records in a bit mask whether url_thumb was read, and
 * hands that mask to the Media constructor for the required-field check.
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
import kotlinx.serialization.internal.StringSerializer;

public final class MediaSerializer implements GeneratedSerializer {
    public static final MediaSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        INSTANCE = new MediaSerializer();
        // The descriptor declares exactly one element, so index 0 is the only element index
        // accepted below.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.belvolio.mobile.android.sba.data.api.model.Media", INSTANCE, 1);
        // false marks url_thumb as not optional, so it must appear in the input.
        serialDescriptor.addElement("url_thumb", false);
        descriptor = serialDescriptor;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        Media media = (Media) value;
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        output.encodeStringElement(desc, 0, media.urlThumb);
        output.endStructure(desc);
    }

    @Override
    public KSerializer[] childSerializers() {
        return new KSerializer[]{StringSerializer.INSTANCE};
    }

    @Override
    public Object deserialize(Decoder decoder) {
        int index;
        String urlThumb = null;
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);
        boolean decoding = true;
        int seenMask = 0;
        while (decoding) {
            index = input.decodeElementIndex(desc);
            if (index == CompositeDecoder.DECODE_DONE) {
                decoding = false;
            } else {
                if (index != 0) {
                    // Any index other than 0 or DECODE_DONE is rejected here rather than skipped.
                    throw new UnknownFieldException(index);
                }
                urlThumb = input.decodeStringElement(desc, 0);
                // A repeated url_thumb overwrites the earlier value, and the mask stays 1 either
                // way.
                seenMask = 1;
            }
        }
        input.endStructure(desc);
        return new Media(seenMask, urlThumb);
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }
}
