/*
 * Converts MerchProduct to and from kotlinx.serialization formats as a three-element structure: id
 * as an int, name as a string and src as a nullable string. One static descriptor fixes the names
 * and indices for both directions and for the constructor's missing-field report. Decoding reads
 * elements in any order and ORs one bit per element into a mask. It passes the mask to the
 * MerchProduct constructor, which checks that all three were read.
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

public final class MerchProductSerializer implements GeneratedSerializer {
    public static final MerchProductSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        INSTANCE = new MerchProductSerializer();
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.belvolio.mobile.android.sba.data.api.model.MerchProduct", INSTANCE, 3);
        serialDescriptor.addElement("id", false);
        serialDescriptor.addElement("name", false);
        // false makes src required even though its value may be null; the element serializer, not
        // this flag, allows the null.
        serialDescriptor.addElement("src", false);
        descriptor = serialDescriptor;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        MerchProduct merchProduct = (MerchProduct) value;
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        output.encodeIntElement(desc, 0, merchProduct.id);
        output.encodeStringElement(desc, 1, merchProduct.name);
        // src goes through the nullable path, so a null value is written as the format's null
        // instead of failing.
        output.encodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, merchProduct.src);
        output.endStructure(desc);
    }

    @Override
    public KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // getNullable wraps StringSerializer so that the element serializer for src admits null.
        return new KSerializer[]{IntSerializer.INSTANCE, stringSerializer, kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer)};
    }

    @Override
    public Object deserialize(Decoder decoder) {
        String src = null;
        String name = null;
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);
        boolean decoding = true;
        int seenMask = 0;
        int id = 0;
        while (decoding) {
            int index = input.decodeElementIndex(desc);
            if (index != -1) {
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            // Index 3, or any other undeclared value, raises
                            // UnknownFieldException.
                            throw new UnknownFieldException(index);
                        }
                        // A repeated src replaces the earlier value, which is only passed along as
                        // the prior value.
                        src = (String) input.decodeNullableSerializableElement(desc, 2, StringSerializer.INSTANCE, src);
                        seenMask |= 4;
                    } else {
                        name = input.decodeStringElement(desc, 1);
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
        // The arguments follow the constructor's (mask, name, src, id) order, not the element
        // order.
        return new MerchProduct(seenMask, name, src, id);
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }
}
