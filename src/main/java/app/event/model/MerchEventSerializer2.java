/*
 * Converts MerchEvent2 to and from kotlinx.serialization formats as a four-element structure: id
 * as an int, the two dates as strings and ftlPickupClosed as a boolean. One static descriptor
 * fixes the element names and indices for both directions and for the MerchEvent2 constructor's
 * error report. Decoding accepts elements in any order and ORs one bit per element into a mask. It
 * leaves the completeness check to the constructor.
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
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class MerchEventSerializer2 implements GeneratedSerializer {
    public static final MerchEventSerializer2 INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        INSTANCE = new MerchEventSerializer2();
        // The element count of 4 must match the addElement calls below. Indices follow call order,
        // from id at 0 to ftlPickupClosed at 3.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.belvolio.mobile.android.sba.data.api.model.MerchEventsResponse.MerchEvent", INSTANCE, 4);
        serialDescriptor.addElement("id", false);
        serialDescriptor.addElement("showStartDate", false);
        serialDescriptor.addElement("showEndDate", false);
        serialDescriptor.addElement("ftlPickupClosed", false);
        descriptor = serialDescriptor;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        MerchEvent2 merchEvent = (MerchEvent2) value;
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        // Writes the elements in index order 0 to 3, and the index passed to each encode call must
        // match its addElement position.
        output.encodeIntElement(desc, 0, merchEvent.id);
        output.encodeStringElement(desc, 1, merchEvent.showStartDate);
        output.encodeStringElement(desc, 2, merchEvent.showEndDate);
        output.encodeBooleanElement(desc, 3, merchEvent.ftlPickupClosed);
        output.endStructure(desc);
    }

    @Override
    public KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // Lists one serializer per element in index order, reusing the single StringSerializer for
        // both dates.
        return new KSerializer[]{IntSerializer.INSTANCE, stringSerializer, stringSerializer, kotlinx.serialization.internal.BooleanSerializer.INSTANCE};
    }

    @Override
    public Object deserialize(Decoder decoder) {
        int index;
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);
        // These defaults stand in for fields not yet read. They reach the constructor only when a
        // bit is missing, and in that case it throws instead of using them.
        boolean ftlPickupClosed = false;
        String showStartDate = null;
        String showEndDate = null;
        int id = 0;
        int seenMask = 0;
        boolean decoding = true;
        while (decoding) {
            index = input.decodeElementIndex(desc);
            // -1 is CompositeDecoder.DECODE_DONE, which ends the loop.
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            if (index != 3) {
                                // An index above 3, or any other undeclared value, raises
                                // UnknownFieldException.
                                throw new UnknownFieldException(index);
                            }
                            ftlPickupClosed = input.decodeBooleanElement(desc, 3);
                            // Bits are ORed so that reading order does not matter; reading id and
                            // then ftlPickupClosed gives 1 | 8 = 9.
                            seenMask |= 8;
                        } else {
                            showEndDate = input.decodeStringElement(desc, 2);
                            seenMask |= 4;
                        }
                    } else {
                        showStartDate = input.decodeStringElement(desc, 1);
                        seenMask |= 2;
                    }
                } else {
                    id = input.decodeIntElement(desc, 0);
                    seenMask |= 1;
                }
            } else {
                decoding = false;
            }
        }
        input.endStructure(desc);
        return new MerchEvent2(seenMask, id, showStartDate, showEndDate, ftlPickupClosed);
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }
}
