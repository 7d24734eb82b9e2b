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
 * Serializer for NextUpWidgetDate with three required string fields at indices 0 to 2.
 */
public final class NextUpWidgetDateSerializer implements GeneratedSerializer {
    public static final NextUpWidgetDateSerializer INSTANCE = new NextUpWidgetDateSerializer();
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        // The serial name and the element order must match the fields, because indices are used
        // when encoding and decoding.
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
    public final void serialize(Encoder Encoder, Object value) {
        NextUpWidgetDate NextUpWidget = (NextUpWidgetDate) value;
        Intrinsics.checkNotNullParameter(NextUpWidget, "value");
        PluginGeneratedSerialDescriptor desc = descriptor;
        // Fields are written in index order, date then weekDay then eventId.
        CompositeEncoder output = Encoder.beginStructure(desc);
        output.encodeStringElement(desc, 0, NextUpWidget.date);
        output.encodeStringElement(desc, 1, NextUpWidget.weekDay);
        output.encodeStringElement(desc, 2, NextUpWidget.eventId);
        output.endStructure(desc);
    }

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer};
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
            } else {
                if (i != 2) {
                    // Any index other than 0 to 2 is rejected rather than skipped.
                    throw new UnknownFieldException(i);
                }
                str3 = composite.decodeStringElement(desc, 2);
                I |= 4;
            }
        }
        composite.endStructure(desc);
        // A missing field is not caught here; the constructor throws when its bit is not set.
        return new NextUpWidgetDate(I, str, str2, str3);
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }
}
