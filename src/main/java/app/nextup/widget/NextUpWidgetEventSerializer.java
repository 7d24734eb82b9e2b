/*
 * Encodes and decodes NextUpWidgetEvent as four string elements, date, eventTitle, imagePath and
 * eventId, at indexes 0 to 3. serialize writes them in that order. deserialize accepts them in any
 * order, sets one mask bit for each element read and hands the values and the mask to the
 * NextUpWidgetEvent constructor. Arrows, Labels and Background2 read the date, title and image
 * path from the selected event.
 */
package app.nextup.widget;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;

import kotlin.jvm.internal.Intrinsics;

public final class NextUpWidgetEventSerializer implements GeneratedSerializer {
    public static final NextUpWidgetEventSerializer INSTANCE = new NextUpWidgetEventSerializer();
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // INSTANCE is already assigned when this block runs, because static initializers run in
        // textual order. All four elements are added as required.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.belvolio.mobile.android.sba.widgets.nextup.NextUpWidgetEvent", INSTANCE, 4);
        serialDescriptor.addElement("date", false);
        serialDescriptor.addElement("eventTitle", false);
        serialDescriptor.addElement("imagePath", false);
        serialDescriptor.addElement("eventId", false);
        descriptor = serialDescriptor;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        NextUpWidgetEvent event = (NextUpWidgetEvent) value;
        Intrinsics.checkNotNullParameter(event, "value");
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        // These indexes must stay in step with the addElement order and with the branches in
        // deserialize.
        output.encodeStringElement(desc, 0, event.date);
        output.encodeStringElement(desc, 1, event.eventTitle);
        output.encodeStringElement(desc, 2, event.imagePath);
        output.encodeStringElement(desc, 3, event.eventId);
        output.endStructure(desc);
    }

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // One StringSerializer for each of the four elements, in descriptor order.
        return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, stringSerializer};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeDecoder composite = decoder.beginStructure(desc);
        boolean decoding = true;
        // Bit mask of the fields that were read.
        int seenMask = 0;
        String date = null;
        String eventTitle = null;
        String imagePath = null;
        String eventId = null;
        while (decoding) {
            // The loop ends at DECODE_DONE, and a repeated index keeps only the last value read.
            int index = composite.decodeElementIndex(desc);
            if (index == CompositeDecoder.DECODE_DONE) {
                decoding = false;
            } else if (index == 0) {
                date = composite.decodeStringElement(desc, 0);
                seenMask |= 1;
            } else if (index == 1) {
                eventTitle = composite.decodeStringElement(desc, 1);
                seenMask |= 2;
            } else if (index == 2) {
                imagePath = composite.decodeStringElement(desc, 2);
                seenMask |= 4;
            } else {
                if (index != 3) {
                    // Any index other than 0 to 3 throws instead of being ignored.
                    throw new UnknownFieldException(index);
                }
                eventId = composite.decodeStringElement(desc, 3);
                // The bits are 1, 2, 4 and 8, so a complete read gives a mask of 15.
                seenMask |= 8;
            }
        }
        composite.endStructure(desc);
        // For example, reading eventId and then date gives a mask of 8 | 1 = 9. Here the mask is
        // the last argument, while NextUpWidgetDate takes it first.
        return new NextUpWidgetEvent(date, eventTitle, imagePath, eventId, seenMask);
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        // Delegates to the interface default, since NextUpWidgetEvent has no type parameters.
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }
}
