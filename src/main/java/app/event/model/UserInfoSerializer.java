/*
 * Converts UserInfo to and from kotlinx.serialization formats as nine required elements, eight
 * strings and one int, under wire names such as family_name, p1.region and updated_at. A single
 * static descriptor defines the names and the indices 0 to 8. serialize, deserialize,
 * childSerializers and the UserInfo constructor's missing-field report all share it. Decoding
 * dispatches each index through a switch and ORs one bit per element into a mask. It hands the
 * mask to the constructor, which demands all nine bits.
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

public final class UserInfoSerializer implements GeneratedSerializer {
    public static final UserInfoSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        INSTANCE = new UserInfoSerializer();
        // The count 9 must equal the number of addElement calls, and each call's position becomes
        // its element index.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.belvolio.mobile.android.sba.data.api.model.UserInfo", INSTANCE, 9);
        serialDescriptor.addElement("family_name", false);
        serialDescriptor.addElement("org", false);
        serialDescriptor.addElement("sub", false);
        serialDescriptor.addElement("preferred_username", false);
        serialDescriptor.addElement("env", false);
        serialDescriptor.addElement("email", false);
        // The wire name p1.region maps to the p1Region field at index 6.
        serialDescriptor.addElement("p1.region", false);
        serialDescriptor.addElement("given_name", false);
        serialDescriptor.addElement("updated_at", false);
        descriptor = serialDescriptor;
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        UserInfo userInfo = (UserInfo) value;
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeEncoder output = encoder.beginStructure(desc);
        // Writes all nine elements in index order, and each index argument must match the
        // descriptor position of its field.
        output.encodeStringElement(desc, 0, userInfo.familyName);
        output.encodeStringElement(desc, 1, userInfo.org);
        output.encodeStringElement(desc, 2, userInfo.sub);
        output.encodeStringElement(desc, 3, userInfo.preferredUsername);
        output.encodeStringElement(desc, 4, userInfo.env);
        output.encodeStringElement(desc, 5, userInfo.email);
        output.encodeStringElement(desc, 6, userInfo.p1Region);
        output.encodeStringElement(desc, 7, userInfo.givenName);
        output.encodeIntElement(desc, 8, userInfo.updatedAt);
        output.endStructure(desc);
    }

    @Override
    public KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // Eight StringSerializer entries cover indices 0 to 7, and IntSerializer covers updated_at
        // at index 8.
        return new KSerializer[]{stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, IntSerializer.INSTANCE};
    }

    @Override
    public Object deserialize(Decoder decoder) {
        int nextMask;
        PluginGeneratedSerialDescriptor desc = descriptor;
        CompositeDecoder input = decoder.beginStructure(desc);
        // Each local starts as null or 0 and is replaced only when its element is read. Leftover
        // defaults reach the constructor only with a mask that fails its check.
        int seenMask = 0;
        String familyName = null;
        String org = null;
        String sub = null;
        String preferredUsername = null;
        String env = null;
        String email = null;
        String p1Region = null;
        String givenName = null;
        int updatedAt = 0;
        boolean decoding = true;
        while (decoding) {
            int index = input.decodeElementIndex(desc);
            switch (index) {
                case CompositeDecoder.DECODE_DONE:
                    decoding = false;
                    // continue skips the seenMask = nextMask assignment at the bottom of the loop,
                    // and with decoding false the loop then exits.
                    continue;
                case 0:
                    familyName = input.decodeStringElement(desc, 0);
                    // Case 0 updates the mask directly and continues, so it also bypasses the
                    // shared assignment below.
                    seenMask |= 1;
                    continue;
                case 1:
                    org = input.decodeStringElement(desc, 1);
                    // Each remaining case stores its widened mask in nextMask, and breaking out of
                    // the switch applies it through the assignment after the switch.
                    nextMask = seenMask | 2;
                    break;
                case 2:
                    sub = input.decodeStringElement(desc, 2);
                    nextMask = seenMask | 4;
                    break;
                case 3:
                    preferredUsername = input.decodeStringElement(desc, 3);
                    nextMask = seenMask | 8;
                    break;
                case 4:
                    env = input.decodeStringElement(desc, 4);
                    nextMask = seenMask | 16;
                    break;
                case 5:
                    email = input.decodeStringElement(desc, 5);
                    nextMask = seenMask | 32;
                    break;
                case 6:
                    p1Region = input.decodeStringElement(desc, 6);
                    nextMask = seenMask | 64;
                    break;
                case 7:
                    givenName = input.decodeStringElement(desc, 7);
                    nextMask = seenMask | 128;
                    break;
                case 8:
                    updatedAt = input.decodeIntElement(desc, 8);
                    // Bit 256 is the ninth and highest bit, so reading every element gives 1 + 2 +
                    // ... + 256 = 511.
                    nextMask = seenMask | 256;
                    break;
                default:
                    // An index outside 0 to 8 that is not DECODE_DONE aborts decoding with
                    // UnknownFieldException.
                    throw new UnknownFieldException(index);
            }
            // Reached only from the cases that break. A repeated element ORs a bit that is already
            // set, which leaves the mask unchanged while its value is overwritten.
            seenMask = nextMask;
        }
        input.endStructure(desc);
        return new UserInfo(seenMask, familyName, org, sub, preferredUsername, env, email, p1Region, givenName, updatedAt);
    }

    @Override
    public KSerializer[] typeParametersSerializers() {
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }
}
