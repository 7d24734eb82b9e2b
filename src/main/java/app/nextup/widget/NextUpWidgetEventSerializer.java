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

/**
 * Serializer for NextUpWidgetEvent with four required string fields at indices 0 to 3.
 */
public final class NextUpWidgetEventSerializer implements GeneratedSerializer {
    public static final NextUpWidgetEventSerializer INSTANCE = new NextUpWidgetEventSerializer();
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // The element order sets the field indices used by serialize and deserialize.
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
    public final void serialize(Encoder Encoder, Object value) {
        NextUpWidgetEvent event = (NextUpWidgetEvent) value;
        Intrinsics.checkNotNullParameter(event, "value");
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeEncoder output = Encoder.beginStructure(desc);
        // Fields are written in index order: date, eventTitle, imagePath, eventId.
        output.encodeStringElement(desc, 0, event.date);
        output.encodeStringElement(desc, 1, event.eventTitle);
        output.encodeStringElement(desc, 2, event.imagePath);
        output.encodeStringElement(desc, 3, event.eventId);
        output.endStructure(desc);
    }

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, stringSerializer};
    }

    @Override
    public final Object deserialize(Decoder Decoder) {
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeDecoder composite = Decoder.beginStructure(desc);
        boolean z = true;
        // Bit mask of the fields that were read.
        int I = 0;
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        while (z) {
            int i = composite.decodeElementIndex(desc);
            // -1 means the end of the structure.
            if (i == -1) {
                z = false;
            } else if (i == 0) {
                str = composite.decodeStringElement(desc, 0);
                I |= 1;
            } else if (i == 1) {
                str2 = composite.decodeStringElement(desc, 1);
                I |= 2;
            } else if (i == 2) {
                str3 = composite.decodeStringElement(desc, 2);
                I |= 4;
            } else {
                if (i != 3) {
                    // Any index other than 0 to 3 is rejected rather than skipped.
                    throw new UnknownFieldException(i);
                }
                str4 = composite.decodeStringElement(desc, 3);
                I |= 8;
            }
        }
        composite.endStructure(desc);
        // Here the mask is the last argument, unlike NextUpWidgetDate, where it is the first.
        return new NextUpWidgetEvent(str, str2, str3, str4, I);
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }
}
