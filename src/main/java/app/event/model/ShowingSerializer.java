/*
 * Encodes and decodes Showing with a four-element descriptor whose index order is id, start time,
 * end time, ticket link. serialize writes all four elements in that order. deserialize collects
 * them in any order, setting bit n for element n, and passes the mask to Showing's constructor,
 * which rejects any mask missing one of the four bits.
 */
package app.event.model;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class ShowingSerializer implements GeneratedSerializer {
    public static final ShowingSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // Created first, because the descriptor takes it as its owner.
        INSTANCE = new ShowingSerializer();
        final PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.belvolio.mobile.android.sba.data.api.model.Showing", INSTANCE, 4);
        // All four flags are false, so every element is required.
        serialDesc.addElement("showing_id", false);
        serialDesc.addElement("showing_start_time", false);
        serialDesc.addElement("showing_end_time", false);
        serialDesc.addElement("showing_ticket_link", false);
        descriptor = serialDesc;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(kotlinx.serialization.encoding.Encoder encoder, Object value) {
        // An unchecked cast, so the value must be a Showing.
        final Showing self = (Showing) value;
        final kotlinx.serialization.encoding.CompositeEncoder output = encoder.beginStructure(descriptor);
        output.encodeStringElement(descriptor, 0, self.showingId);
        // Both times are written as raw longs, with no conversion.
        output.encodeLongElement(descriptor, 1, self.showingStartTime);
        output.encodeLongElement(descriptor, 2, self.showingEndTime);
        output.encodeStringElement(descriptor, 3, self.showingTicketLink);
        output.endStructure(descriptor);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        final CompositeDecoder input = decoder.beginStructure(descriptor);
        // Bits 1, 2, 4 and 8 mark elements 0 to 3, so a complete record ends with a mask of 15.
        int mask = 0;
        long showingStartTime = 0L;
        long showingEndTime = 0L;
        String showingId = null;
        String showingTicketLink = null;
        boolean hasMore = true;
        while (hasMore) {
            final int index = input.decodeElementIndex(descriptor);
            switch (index) {
                case CompositeDecoder.DECODE_DONE: {
                    hasMore = false;
                    break;
                }
                case 0: {
                    showingId = input.decodeStringElement(descriptor, 0);
                    // The bit is set after the read. If the decode throws, the exception
                    // propagates and the mask is never used.
                    mask |= 1;
                    break;
                }
                case 1: {
                    showingStartTime = input.decodeLongElement(descriptor, 1);
                    mask |= 2;
                    break;
                }
                case 2: {
                    showingEndTime = input.decodeLongElement(descriptor, 2);
                    mask |= 4;
                    break;
                }
                case 3: {
                    showingTicketLink = input.decodeStringElement(descriptor, 3);
                    mask |= 8;
                    break;
                }
                default: {
                    // Any index other than 0 to 3 is rejected.
                    throw new UnknownFieldException(index);
                }
            }
        }
        // Closes the structure before the constructor validates the mask.
        input.endStructure(descriptor);
        // Arguments follow the constructor's order, with the start and end times before the id and
        // the link.
        return new Showing(mask, showingStartTime, showingEndTime, showingId, showingTicketLink);
    }

    @Override
    public final KSerializer[] childSerializers() {
        final StringSerializer stringSerializer = StringSerializer.INSTANCE;
        final LongSerializer longSerializer = LongSerializer.INSTANCE;
        // The order must match the descriptor: string, long, long, string.
        final KSerializer[] serializers = { stringSerializer, longSerializer, longSerializer, stringSerializer };
        return serializers;
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        // Showing has no type parameters, so the library default applies.
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }
}
