/*
 * Serializer for TicketResponse with one required element, the ticket list at index 0, which is
 * read and written through ArrayListSerializer over TicketSerializer. The descriptor is built once
 * in the static block. serialize and deserialize each walk it between beginStructure and
 * endStructure.
 */
package tn;

import app.event.model.TicketResponse;
import app.event.model.TicketSerializer;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/**
 * Reads and writes an event's TicketResponse: one element, "tickets", the list of Ticket2.
 */
public final class TicketResponseSerializer implements GeneratedSerializer {
    public static final TicketResponseSerializer INSTANCE = new TicketResponseSerializer();
    public static final PluginGeneratedSerialDescriptor descriptor;
    private static final KSerializer ticketsSerializer = new ArrayListSerializer(TicketSerializer.INSTANCE);

    static {
        // INSTANCE is already set here because static initialisers run in source order; 1 is the
        // element count, and addElement's false marks tickets as not optional.
        descriptor = new PluginGeneratedSerialDescriptor("com.belvolio.mobile.android.sba.data.api.model.TicketResponse", INSTANCE, 1);
        descriptor.addElement("tickets", false);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public KSerializer[] childSerializers() {
        return new KSerializer[]{ticketsSerializer};
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        CompositeEncoder output = encoder.beginStructure(descriptor);
        output.encodeSerializableElement(descriptor, 0, ticketsSerializer, ((TicketResponse) value).tickets);
        output.endStructure(descriptor);
    }

    @Override
    public Object deserialize(Decoder decoder) {
        CompositeDecoder input = decoder.beginStructure(descriptor);
        List tickets = null;
        boolean seen = false;
        // Elements come in whatever order the decoder reports them, until DECODE_DONE; any index
        // other than 0 throws.
        for (int index = input.decodeElementIndex(descriptor); index != CompositeDecoder.DECODE_DONE; index = input.decodeElementIndex(descriptor)) {
            if (index != 0) {
                throw new UnknownFieldException(index);
            }
            // A repeated tickets key does not throw here: the list decoded so far is passed in as
            // the previous value.
            tickets = (List) input.decodeSerializableElement(descriptor, 0, ticketsSerializer, tickets);
            seen = true;
        }
        input.endStructure(descriptor);
        // Checked after endStructure: if no tickets element appeared at all, the missing-field
        // exception for element 0 of 1 is thrown, so input such as an empty object never yields a
        // TicketResponse.
        if (!seen) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(0, 1, descriptor);
        }
        return new TicketResponse(tickets);
    }
}
