package app.event.model;

import j20.t0_2;
import j9.LongHashing;
import uy.k_2;

@f20.h_2
public final class Media {
    public final String urlThumb;
    public static final MediaCompanion Companion = new MediaCompanion();

    /**
     * seenMask bit 0 must be set, meaning url_thumb was read; otherwise t0_2.f is called and
     * construction never completes.
     */
    public Media(int seenMask, String urlThumb) {
        // the single field is required
        if (1 != (seenMask & 1)) {
            t0_2.f(seenMask, 1, MediaSerializer.descriptor);
            throw null;
        }
        this.urlThumb = urlThumb;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Media)) {
            return false;
        }
        Media media = (Media) obj;
        if (k_2.b(this.urlThumb, media.urlThumb)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Assumes urlThumb is non-null; a null value makes this throw.
        return this.urlThumb.hashCode();
    }

    @Override
    public final String toString() {
        return LongHashing.finishString(new StringBuilder("Media(urlThumb="), this.urlThumb, ")");
    }

}
