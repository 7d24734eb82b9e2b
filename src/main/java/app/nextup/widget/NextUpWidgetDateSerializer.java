/*
 * Encodes and decodes NextUpWidgetDate as a structure of three string elements, date, weekDay and
 * eventId, at indexes 0 to 2. serialize writes them in index order. deserialize takes them in
 * whatever order the decoder gives, records each one in a bit mask and leaves the required-field
 * check to the NextUpWidgetDate constructor. Both directions share the single INSTANCE and the
 * static descriptor.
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

public final class NextUpWidgetDateSerializer implements GeneratedSerializer {
    public static final NextUpWidgetDateSerializer INSTANCE = new NextUpWidgetDateSerializer();
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // INSTANCE is already assigned when this block runs, because static initializers run in
        // textual order, so the descriptor gets a non-null serializer. Passing false for each
        // element marks it as required.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.belvolio.mobile.android.sba.widgets.nextup.NextUpWidgetDate", INSTANCE, 3);
        serialDescriptor.addElement("date", false);
        serialDescriptor.addElement("weekDay", false);
        serialDescriptor.addElement("eventId", false);
        descriptor = serialDescriptor;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        NextUpWidgetDate widgetDate = (NextUpWidgetDate) value;
        Intrinsics.checkNotNullParameter(widgetDate, "value");
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        // These indexes must match the addElement order above and the branches in deserialize.
        output.encodeStringElement(desc, 0, widgetDate.date);
        output.encodeStringElement(desc, 1, widgetDate.weekDay);
        output.encodeStringElement(desc, 2, widgetDate.eventId);
        output.endStructure(desc);
    }

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // One StringSerializer for each element, in descriptor order.
        return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer};
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeDecoder composite = decoder.beginStructure(desc);
        boolean decoding = true;
        // Bit mask of the fields that were read.
        int seenMask = 0;
        String date = null;
        String weekDay = null;
        String eventId = null;
        while (decoding) {
            // Reading stops at DECODE_DONE, and a repeated index overwrites the earlier value.
            int index = composite.decodeElementIndex(desc);
            if (index == CompositeDecoder.DECODE_DONE) {
                decoding = false;
            } else if (index == 0) {
                date = composite.decodeStringElement(desc, 0);
                seenMask |= 1;
            } else if (index == 1) {
                weekDay = composite.decodeStringElement(desc, 1);
                seenMask |= 2;
            } else {
                if (index != 2) {
                    // Any index other than 0, 1 or 2 is rejected instead of skipped.
                    throw new UnknownFieldException(index);
                }
                eventId = composite.decodeStringElement(desc, 2);
                seenMask |= 4;
            }
        }
        composite.endStructure(desc);
        // For example, input holding only weekDay and then date gives a mask of 2 | 1 = 3, so the
        // constructor throws for the missing eventId.
        return new NextUpWidgetDate(seenMask, date, weekDay, eventId);
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        // Delegates to the interface default, since NextUpWidgetDate has no type parameters.
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }
}
