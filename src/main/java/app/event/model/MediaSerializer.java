package app.event.model;

import j20.g1_2;
import j20.v0_2;

/**
 * Serializer for Media with one required string field, "url_thumb"; element index 0 in the
 * descriptor is the only index encode and decode accept.
 */
public final class MediaSerializer implements j20.z_2 {
    public static final MediaSerializer INSTANCE;
    public static final v0_2 descriptor;

    static {
        MediaSerializer mediaSerializer = new MediaSerializer();
        INSTANCE = mediaSerializer;
        v0_2 serialDescriptor = new v0_2("com.belvolio.mobile.android.sba.data.api.model.Media", mediaSerializer, 1);
        serialDescriptor.k("url_thumb", false);
        descriptor = serialDescriptor;
    }

    @Override
    public h20.g_2 a() {
        return descriptor;
    }

    @Override
    public void b(l20.a0_2 encoder, Object value) {
        Media media = (Media) value;
        v0_2 desc = descriptor;
        l20.a0_2 output = encoder.a(desc);
        // Writes urlThumb as element 0; a null urlThumb here is passed straight to the string
        // writer.
        output.t(desc, 0, media.urlThumb);
        output.u(desc);
    }

    @Override
    public f20.c_2[] c() {
        return new f20.c_2[]{g1_2.a};
    }

    @Override
    public Object d(i20.b_2 decoder) {
        int index;
        String urlThumb = null;
        v0_2 desc = descriptor;
        i20.a_2 input = decoder.f(desc);
        boolean decoding = true;
        int seenMask = 0;
        while (decoding) {
            // An index of -1 ends the object; any other index besides 0 is rejected below.
            index = input.A(desc);
            if (index == -1) {
                decoding = false;
            } else {
                if (index != 0) {
                    throw new f20.l_2(index);
                }
                urlThumb = input.r(desc, 0);
                // Bit 0 marks url_thumb as seen; Media's constructor fails unless this bit is set.
                seenMask = 1;
            }
        }
        input.E(desc);
        return new Media(seenMask, urlThumb);
    }
}
