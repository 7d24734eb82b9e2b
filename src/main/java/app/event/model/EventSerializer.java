/*
 * Converts Event2 to and from kotlinx.serialization formats using an eighteen-element descriptor.
 * The element index is the shared key across every step. It orders the descriptor entries and the
 * encode calls, picks the bit set in the decode mask (bit n for element n) and picks the slot in
 * both child serializer arrays. deserialize reads elements in whatever order the decoder yields
 * them and collects the values in locals. It then passes those values and the mask to Event2's
 * constructor, which enforces the required elements. serialize always writes the required
 * elements, and writes optional ones only when they are set or when the format asks for defaults.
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
import tn.TicketResponseSerializer;

import java.util.List;

public final class EventSerializer implements GeneratedSerializer {
    /**
     * Created before the descriptor, because the descriptor constructor takes it as its owning
     * serializer.
     */
    public static final EventSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        INSTANCE = new EventSerializer();
        // The count 18 must equal the number of addElement calls below and the length of both
        // child serializer arrays.
        final PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("com.belvolio.mobile.android.sba.data.api.model.Event", INSTANCE, 18);
        // The boolean is the optional flag. The elements marked false are exactly the bits that
        // make up 6655 in Event2's constructor.
        serialDesc.addElement("event_id", false);
        serialDesc.addElement("event_uri", false);
        serialDesc.addElement("event_title", false);
        serialDesc.addElement("event_tagline", false);
        serialDesc.addElement("event_category", false);
        serialDesc.addElement("event_image", false);
        serialDesc.addElement("event_link", false);
        serialDesc.addElement("event_ticket_link", false);
        serialDesc.addElement("event_showings", false);
        // Elements 9, 10 and 13 to 17 are optional. When one is absent its mask bit stays clear,
        // and the constructor applies null or EventClass.NULL.
        serialDesc.addElement("tickets", true);
        serialDesc.addElement("event_class", true);
        serialDesc.addElement("first_start_time", false);
        serialDesc.addElement("event_body_decoded", false);
        // These serial names differ from the Java fields: element 13 fills verticalImageUrl, 14
        // squareImageUrl, 15 atVenuId, 16 genre and 17 colorHex.
        serialDesc.addElement("extra_field_feed_image", true);
        serialDesc.addElement("extra_field_square_show_image", true);
        serialDesc.addElement("extra_field_atvenu_show_id", true);
        serialDesc.addElement("extra_field_genre", true);
        serialDesc.addElement("extra_field_hex_code", true);
        descriptor = serialDesc;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(kotlinx.serialization.encoding.Encoder encoder, Object value) {
        // An unchecked cast, so any value passed here must be an Event2.
        final Event2 self = (Event2) value;
        // beginStructure and the closing endStructure must bracket every element write.
        final kotlinx.serialization.encoding.CompositeEncoder output = encoder.beginStructure(descriptor);
        output.encodeStringElement(descriptor, 0, self.eventId);
        output.encodeStringElement(descriptor, 1, self.eventUri);
        output.encodeStringElement(descriptor, 2, self.eventTitle);
        output.encodeStringElement(descriptor, 3, self.eventTagline);
        output.encodeIntElement(descriptor, 4, self.eventCategory);
        output.encodeStringElement(descriptor, 5, self.eventImage);
        output.encodeStringElement(descriptor, 6, self.eventLink);
        output.encodeStringElement(descriptor, 7, self.eventTicketLink);
        // Uses the shared table so that the list and enum elements go through the same serializer
        // instances as deserialize.
        final KSerializer[] childSerializers = Event2.childSerializers;
        output.encodeSerializableElement(descriptor, 8, childSerializers[8], self.eventShowings);
        // optional elements are written only when they differ from their defaults, unless the format asks for defaults
        if (output.shouldEncodeElementDefault(descriptor, 9) || self.tickets != null) {
            // The nullable encode path lets a format that asks for defaults write an explicit
            // null.
            output.encodeNullableSerializableElement(descriptor, 9, TicketResponseSerializer.INSTANCE, self.tickets);
        }
        // Compared by identity with the default that the constructor fills in. An event_class that
        // was absent on input therefore stays absent on output.
        if (output.shouldEncodeElementDefault(descriptor, 10) || self.eventClass != EventClass.NULL) {
            output.encodeSerializableElement(descriptor, 10, childSerializers[10], self.eventClass);
        }
        // Elements 11 and 12 are required and are written unconditionally between the optional
        // groups.
        output.encodeLongElement(descriptor, 11, self.firstStartTime);
        output.encodeStringElement(descriptor, 12, self.eventBodyDecoded);
        if (output.shouldEncodeElementDefault(descriptor, 13) || self.verticalImageUrl != null) {
            output.encodeNullableSerializableElement(descriptor, 13, StringSerializer.INSTANCE, self.verticalImageUrl);
        }
        if (output.shouldEncodeElementDefault(descriptor, 14) || self.squareImageUrl != null) {
            output.encodeNullableSerializableElement(descriptor, 14, StringSerializer.INSTANCE, self.squareImageUrl);
        }
        if (output.shouldEncodeElementDefault(descriptor, 15) || self.atVenuId != null) {
            output.encodeNullableSerializableElement(descriptor, 15, StringSerializer.INSTANCE, self.atVenuId);
        }
        if (output.shouldEncodeElementDefault(descriptor, 16) || self.genre != null) {
            output.encodeNullableSerializableElement(descriptor, 16, StringSerializer.INSTANCE, self.genre);
        }
        if (output.shouldEncodeElementDefault(descriptor, 17) || self.colorHex != null) {
            output.encodeNullableSerializableElement(descriptor, 17, StringSerializer.INSTANCE, self.colorHex);
        }
        output.endStructure(descriptor);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        // Locals start as null or 0. Only elements the decoder yields overwrite them, and the mask
        // records which ones it yielded.
        final CompositeDecoder input = decoder.beginStructure(descriptor);
        final KSerializer[] childSerializers = Event2.childSerializers;
        boolean hasMore = true;
        int eventCategory = 0;
        int mask = 0;
        String eventId = null;
        String eventUri = null;
        String eventTitle = null;
        String eventTagline = null;
        String eventImage = null;
        String eventLink = null;
        String eventTicketLink = null;
        List showings = null;
        TicketResponse tickets = null;
        EventClass eventClass = null;
        String eventBodyDecoded = null;
        String verticalImageUrl = null;
        String squareImageUrl = null;
        String atVenuId = null;
        String genre = null;
        String colorHex = null;
        long firstStartTime = 0L;
        while (hasMore) {
            // Returns element indices in the order the input supplies them, possibly skipping
            // some, until it returns DECODE_DONE.
            final int index = input.decodeElementIndex(descriptor);
            switch (index) {
                case CompositeDecoder.DECODE_DONE:
                    hasMore = false;
                    break;
                case 0:
                    // Bit n is 1 << n for element n, so the required bits OR together to 6655. For
                    // example, elements 0 to 8 alone give 511.
                    mask |= 1;
                    eventId = input.decodeStringElement(descriptor, 0);
                    break;
                case 1:
                    mask |= 2;
                    eventUri = input.decodeStringElement(descriptor, 1);
                    break;
                case 2:
                    mask |= 4;
                    eventTitle = input.decodeStringElement(descriptor, 2);
                    break;
                case 3:
                    mask |= 8;
                    eventTagline = input.decodeStringElement(descriptor, 3);
                    break;
                case 4:
                    mask |= 16;
                    eventCategory = input.decodeIntElement(descriptor, 4);
                    break;
                case 5:
                    mask |= 32;
                    eventImage = input.decodeStringElement(descriptor, 5);
                    break;
                case 6:
                    mask |= 64;
                    eventLink = input.decodeStringElement(descriptor, 6);
                    break;
                case 7:
                    mask |= 128;
                    eventTicketLink = input.decodeStringElement(descriptor, 7);
                    break;
                case 8:
                    mask |= 256;
                    // The current value is passed in as the old value, which
                    // decodeSerializableElement may use if the same element appears again.
                    showings = (List) input.decodeSerializableElement(descriptor, 8, childSerializers[8], showings);
                    break;
                case 9:
                    mask |= 512;
                    // A nullable decode: the bit is set even when the value read is null, so the
                    // constructor keeps that null.
                    tickets = (TicketResponse) input.decodeNullableSerializableElement(descriptor, 9, TicketResponseSerializer.INSTANCE, tickets);
                    break;
                case 10:
                    mask |= 1024;
                    // If event_class never appears this local stays null, but bit 10 also stays
                    // clear, so the constructor substitutes EventClass.NULL.
                    eventClass = (EventClass) input.decodeSerializableElement(descriptor, 10, childSerializers[10], eventClass);
                    break;
                case 11:
                    mask |= 2048;
                    firstStartTime = input.decodeLongElement(descriptor, 11);
                    break;
                case 12:
                    mask |= 4096;
                    eventBodyDecoded = input.decodeStringElement(descriptor, 12);
                    break;
                case 13:
                    mask |= 8192;
                    // The five nullable string extras follow the same pattern as element 9.
                    verticalImageUrl = (String) input.decodeNullableSerializableElement(descriptor, 13, StringSerializer.INSTANCE, verticalImageUrl);
                    break;
                case 14:
                    mask |= 16384;
                    squareImageUrl = (String) input.decodeNullableSerializableElement(descriptor, 14, StringSerializer.INSTANCE, squareImageUrl);
                    break;
                case 15:
                    mask |= 32768;
                    atVenuId = (String) input.decodeNullableSerializableElement(descriptor, 15, StringSerializer.INSTANCE, atVenuId);
                    break;
                case 16:
                    mask |= 65536;
                    genre = (String) input.decodeNullableSerializableElement(descriptor, 16, StringSerializer.INSTANCE, genre);
                    break;
                case 17:
                    mask |= 131072;
                    colorHex = (String) input.decodeNullableSerializableElement(descriptor, 17, StringSerializer.INSTANCE, colorHex);
                    break;
                default:
                    // An index outside 0 to 17 means the decoder reported an element that this
                    // descriptor does not define.
                    throw new UnknownFieldException(index);
            }
        }
        // Ends the structure before construction, so a missing-field error is raised only after
        // the whole input object has been consumed.
        input.endStructure(descriptor);
        // Arguments follow element order after the mask. The constructor checks the mask and
        // throws if a required element was not seen.
        return new Event2(mask, eventId, eventUri, eventTitle, eventTagline, eventCategory, eventImage, eventLink, eventTicketLink, showings, tickets, eventClass, firstStartTime, eventBodyDecoded, verticalImageUrl, squareImageUrl, atVenuId, genre, colorHex);
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Reuses slots 8 and 10 so that every path shares one list serializer and one enum
        // serializer.
        final KSerializer[] childSerializers = Event2.childSerializers;
        final StringSerializer stringSerializer = StringSerializer.INSTANCE;
        final KSerializer showingsSerializer = childSerializers[8];
        // getNullable wraps each optional nullable element. eventClass is optional but not
        // nullable, so its serializer is used as it is.
        final KSerializer ticketsSerializer = kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(TicketResponseSerializer.INSTANCE);
        final KSerializer eventClassSerializer = childSerializers[10];
        final KSerializer verticalImageUrlSerializer = kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer);
        final KSerializer squareImageUrlSerializer = kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer);
        final KSerializer atVenuIdSerializer = kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer);
        final KSerializer genreSerializer = kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer);
        final KSerializer colorHexSerializer = kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer);
        // One serializer per element, in element index order; the descriptor relies on this order
        // to describe each element.
        final KSerializer[] eventClassSerializerGenerated = { stringSerializer, stringSerializer, stringSerializer, stringSerializer, IntSerializer.INSTANCE, stringSerializer, stringSerializer, stringSerializer, showingsSerializer, ticketsSerializer, eventClassSerializer, LongSerializer.INSTANCE, stringSerializer, verticalImageUrlSerializer, squareImageUrlSerializer, atVenuIdSerializer, genreSerializer, colorHexSerializer };
        return eventClassSerializerGenerated;
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        // Event2 has no type parameters, so the library default applies.
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }
}
