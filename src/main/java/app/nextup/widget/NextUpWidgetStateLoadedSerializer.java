/*
 * Reads and writes NextUpWidgetStateLoaded as a structure of four elements: monthLabel, nextDates,
 * selectedIndex and events, at indices 0 to 3. The descriptor fixes that order, and deserialize,
 * serialize and childSerializers all use the same indices. Decoding records each element it reads
 * in a bitmask and hands the mask to the checking constructor, which fails if any element is
 * absent.
 */
package app.nextup.widget;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;

public final class NextUpWidgetStateLoadedSerializer implements GeneratedSerializer {
    public static final NextUpWidgetStateLoadedSerializer INSTANCE;
    /**
     * Shared by every call, and also passed by NextUpWidgetStateLoaded when it reports a missing
     * field.
     */
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        INSTANCE = new NextUpWidgetStateLoadedSerializer();
        // The serial name is taken from this string rather than from the Java class name, so input
        // must carry this name for the descriptor to match.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.belvolio.mobile.android.sba.widgets.nextup.NextUpWidgetState.Loaded", INSTANCE, 4);
        // Passing false marks each element as not optional, in line with the constructor's
        // four-bit check.
        serialDescriptor.addElement("monthLabel", false);
        serialDescriptor.addElement("nextDates", false);
        serialDescriptor.addElement("selectedIndex", false);
        serialDescriptor.addElement("events", false);
        descriptor = serialDescriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeDecoder composite = decoder.beginStructure(desc);
        KSerializer[] childSerializers = NextUpWidgetStateLoaded.childSerializers;
        // Locals start as null or 0 and keep those values when an element is absent; the mask, not
        // these defaults, decides whether decoding succeeds.
        List nextDates = null;
        int seenMask = 0;
        List events = null;
        String monthLabel = null;
        int selectedIndex = 0;
        // Reads elements in any order until the decoder reports the end (-1).
        while (true) {
            int index = composite.decodeElementIndex(desc);
            if (index == CompositeDecoder.DECODE_DONE) {
                break;
            }
            if (index == 0) {
                monthLabel = composite.decodeStringElement(desc, 0);
                seenMask |= 1;
            } else if (index == 1) {
                // Uses the list serializer from slot 1 of NextUpWidgetStateLoaded.childSerializers
                // and passes the value read so far.
                nextDates = (List) composite.decodeSerializableElement(desc, 1, childSerializers[1], nextDates);
                seenMask |= 2;
            } else if (index == 2) {
                selectedIndex = composite.decodeIntElement(desc, 2);
                seenMask |= 4;
            } else {
                // Any index outside 0 to 3 stops decoding with an exception instead of being
                // skipped.
                if (index != 3) {
                    throw new UnknownFieldException(index);
                }
                events = (List) composite.decodeSerializableElement(desc, 3, childSerializers[3], events);
                seenMask |= 8;
            }
        }
        composite.endStructure(desc);
        // If, for example, events never appeared, seenMask is 7 and this constructor throws.
        return new NextUpWidgetStateLoaded(seenMask, monthLabel, nextDates, selectedIndex, events);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        NextUpWidgetStateLoaded nextUpWidgetStateLoaded = (NextUpWidgetStateLoaded) value;
        // The cast above runs first, so a value of the wrong type fails there with a
        // ClassCastException before this check is reached.
        Intrinsics.checkNotNullParameter(nextUpWidgetStateLoaded, "value");
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeEncoder composite = encoder.beginStructure(desc);
        // Writes the elements in index order 0 to 3, each through the same serializer slot that
        // deserialize reads with.
        composite.encodeStringElement(desc, 0, nextUpWidgetStateLoaded.monthLabel);
        KSerializer[] childSerializers = NextUpWidgetStateLoaded.childSerializers;
        composite.encodeSerializableElement(desc, 1, childSerializers[1], nextUpWidgetStateLoaded.nextDates);
        composite.encodeIntElement(desc, 2, nextUpWidgetStateLoaded.selectedIndex);
        composite.encodeSerializableElement(desc, 3, childSerializers[3], nextUpWidgetStateLoaded.events);
        composite.endStructure(desc);
    }

    @Override
    public final KSerializer[] childSerializers() {
        KSerializer[] childSerializers = NextUpWidgetStateLoaded.childSerializers;
        // Fills the null slots 0 and 2 with the String and Int serializers, so the returned array
        // has a serializer for every element.
        return new KSerializer[]{StringSerializer.INSTANCE, childSerializers[1], IntSerializer.INSTANCE, childSerializers[3]};
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }
}
