package app.event.model;

import j20.g1_2;
import j20.v0_2;

/**
 * Serializer for UserInfo with nine required elements; the order of the k calls fixes each element
 * index, so index 0 is family_name and index 8 is updated_at.
 */
public final class UserInfoSerializer implements j20.z_2 {
    public static final UserInfoSerializer INSTANCE;
    public static final v0_2 descriptor;

    static {
        UserInfoSerializer userInfoSerializer = new UserInfoSerializer();
        INSTANCE = userInfoSerializer;
        v0_2 serialDescriptor = new v0_2("com.belvolio.mobile.android.sba.data.api.model.UserInfo", userInfoSerializer, 9);
        serialDescriptor.k("family_name", false);
        serialDescriptor.k("org", false);
        serialDescriptor.k("sub", false);
        serialDescriptor.k("preferred_username", false);
        serialDescriptor.k("env", false);
        serialDescriptor.k("email", false);
        // The key contains a literal dot and is matched as one name, not a nested path.
        serialDescriptor.k("p1.region", false);
        serialDescriptor.k("given_name", false);
        // The only non-string element; it is read and written as an int.
        serialDescriptor.k("updated_at", false);
        descriptor = serialDescriptor;
    }

    @Override
    public h20.g_2 a() {
        return descriptor;
    }

    @Override
    public void b(l20.a0_2 encoder, Object value) {
        UserInfo userInfo = (UserInfo) value;
        v0_2 desc = descriptor;
        l20.a0_2 output = encoder.a(desc);
        output.t(desc, 0, userInfo.familyName);
        output.t(desc, 1, userInfo.org);
        output.t(desc, 2, userInfo.sub);
        output.t(desc, 3, userInfo.preferredUsername);
        output.t(desc, 4, userInfo.env);
        output.t(desc, 5, userInfo.email);
        output.t(desc, 6, userInfo.p1Region);
        output.t(desc, 7, userInfo.givenName);
        // Int element 8 uses k(index, value, desc), which takes its arguments in a different order
        // from t.
        output.k(8, userInfo.updatedAt, desc);
        output.u(desc);
    }

    @Override
    public f20.c_2[] c() {
        g1_2 stringSerializer = g1_2.a;
        // One child serializer per element, in index order; the ninth is the int serializer for
        // updated_at.
        return new f20.c_2[]{stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, stringSerializer, j20.e0_2.a};
    }

    @Override
    public Object d(i20.b_2 decoder) {
        int nextMask;
        v0_2 desc = descriptor;
        i20.a_2 input = decoder.f(desc);
        int seenMask = 0;
        String familyName = null;
        String org = null;
        String sub = null;
        String preferredUsername = null;
        String env = null;
        String email = null;
        String p1Region = null;
        String givenName = null;
        // Left at 0 if updated_at never appears, but the constructor then rejects the missing bit.
        int updatedAt = 0;
        boolean decoding = true;
        while (decoding) {
            int index = input.A(desc);
            switch (index) {
                case -1:
                    decoding = false;
                    continue;
                case 0:
                    familyName = input.r(desc, 0);
                    // Case 0 updates the mask directly and continues, skipping the shared
                    // assignment after the switch.
                    seenMask |= 1;
                    continue;
                case 1:
                    org = input.r(desc, 1);
                    nextMask = seenMask | 2;
                    break;
                case 2:
                    sub = input.r(desc, 2);
                    nextMask = seenMask | 4;
                    break;
                case 3:
                    preferredUsername = input.r(desc, 3);
                    nextMask = seenMask | 8;
                    break;
                case 4:
                    env = input.r(desc, 4);
                    nextMask = seenMask | 16;
                    break;
                case 5:
                    email = input.r(desc, 5);
                    nextMask = seenMask | 32;
                    break;
                case 6:
                    p1Region = input.r(desc, 6);
                    nextMask = seenMask | 64;
                    break;
                case 7:
                    givenName = input.r(desc, 7);
                    nextMask = seenMask | 128;
                    break;
                case 8:
                    updatedAt = input.e(desc, 8);
                    nextMask = seenMask | 256;
                    break;
                default:
                    throw new f20.l_2(index);
            }
            // Each index i sets bit 1<<i, so all nine present gives 511.
            seenMask = nextMask;
        }
        input.E(desc);
        return new UserInfo(seenMask, familyName, org, sub, preferredUsername, env, email, p1Region, givenName, updatedAt);
    }
}
