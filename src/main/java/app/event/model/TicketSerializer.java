/*
 * Encodes and decodes Ticket2 with a seven-element descriptor whose index order is id, button
 * label, image, title, link, body, date. Only the image is optional and nullable. serialize skips
 * it when it is null unless the format asks for defaults. deserialize reads elements in any order,
 * sets bit n for element n, and passes the mask to Ticket2's constructor, which requires the six
 * bits in 123.
 */
package app.event.model;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class TicketSerializer implements GeneratedSerializer {
    public static final TicketSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // Created first, because the descriptor takes it as its owner.
        INSTANCE = new TicketSerializer();
        // The count 7 must match the number of addElement calls and the length of the
        // childSerializers array.
        final PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.belvolio.mobile.android.sba.data.api.model.Ticket", INSTANCE, 7);
        serialDesc.addElement("id", false);
        serialDesc.addElement("button_label", false);
        // The only optional element. Its bit, 4, is the one left out of the 123 that Ticket2's
        // constructor requires.
        serialDesc.addElement("image", true);
        serialDesc.addElement("title", false);
        serialDesc.addElement("link", false);
        serialDesc.addElement("body", false);
        serialDesc.addElement("date", false);
        descriptor = serialDesc;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(kotlinx.serialization.encoding.Encoder encoder, Object value) {
        // An unchecked cast, so the value must be a Ticket2.
        final Ticket2 self = (Ticket2) value;
        final kotlinx.serialization.encoding.CompositeEncoder output = encoder.beginStructure(descriptor);
        output.encodeIntElement(descriptor, 0, self.ticketId);
        output.encodeStringElement(descriptor, 1, self.buttonLabel);
        // The image is omitted when null unless the format asks for defaults. The nullable path
        // lets an explicit null be written when it is included.
        if (output.shouldEncodeElementDefault(descriptor, 2) || self.image != null) {
            output.encodeNullableSerializableElement(descriptor, 2, MediaSerializer.INSTANCE, self.image);
        }
        output.encodeStringElement(descriptor, 3, self.title);
        output.encodeStringElement(descriptor, 4, self.link);
        output.encodeStringElement(descriptor, 5, self.body);
        output.encodeLongElement(descriptor, 6, self.date);
        output.endStructure(descriptor);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        final CompositeDecoder input = decoder.beginStructure(descriptor);
        String buttonLabel = null;
        Media media = null;
        String title = null;
        String link = null;
        String body = null;
        // Bits 1, 2, 4, 8, 16, 32 and 64 mark elements 0 to 6; a record with every element reaches
        // 127.
        int mask = 0;
        int ticketId = 0;
        long date = 0L;
        boolean hasMore = true;
        while (hasMore) {
            final int index = input.decodeElementIndex(descriptor);
            switch (index) {
                case CompositeDecoder.DECODE_DONE: {
                    hasMore = false;
                    break;
                }
                case 0: {
                    ticketId = input.decodeIntElement(descriptor, 0);
                    mask |= 1;
                    break;
                }
                case 1: {
                    buttonLabel = input.decodeStringElement(descriptor, 1);
                    mask |= 2;
                    break;
                }
                case 2: {
                    // The previous media is passed as the old value. The bit is set even when null
                    // is read, so the constructor keeps that null.
                    media = (Media) input.decodeNullableSerializableElement(descriptor, 2, MediaSerializer.INSTANCE, media);
                    mask |= 4;
                    break;
                }
                case 3: {
                    title = input.decodeStringElement(descriptor, 3);
                    mask |= 8;
                    break;
                }
                case 4: {
                    link = input.decodeStringElement(descriptor, 4);
                    mask |= 16;
                    break;
                }
                case 5: {
                    body = input.decodeStringElement(descriptor, 5);
                    mask |= 32;
                    break;
                }
                case 6: {
                    date = input.decodeLongElement(descriptor, 6);
                    mask |= 64;
                    break;
                }
                default: {
                    // Any index outside 0 to 6 is rejected.
                    throw new UnknownFieldException(index);
                }
            }
        }
        // Closes the structure before the constructor checks the mask.
        input.endStructure(descriptor);
        // The mask comes first, then the arguments in element order.
        return new Ticket2(mask, ticketId, buttonLabel, media, title, link, body, date);
    }

    @Override
    public final KSerializer[] childSerializers() {
        // The image serializer is wrapped as nullable because the element can decode to null.
        final KSerializer imageSerializer = kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(MediaSerializer.INSTANCE);
        final StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // The order must match the descriptor's seven elements: int, string, nullable media, three
        // strings, long.
        final KSerializer[] serializers = { IntSerializer.INSTANCE, stringSerializer, imageSerializer, stringSerializer, stringSerializer, stringSerializer, LongSerializer.INSTANCE };
        return serializers;
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        // Ticket2 has no type parameters, so the library default applies.
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }
}
