/*
 * Holds one thumbnail URL string read by MediaSerializer. The serializer passes in a bit mask of
 * the elements it read, and the constructor refuses the object when url_thumb was absent.
 * Equality, hashing and the text form depend only on urlThumb.
 */
package app.event.model;

import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlin.jvm.internal.Intrinsics;

@kotlinx.serialization.Serializable
public final class Media {
    public final String urlThumb;
    public static final MediaCompanion Companion = new MediaCompanion();

    /**
     * seenMask bit 0 must be set, meaning url_thumb was read; otherwise throwMissingFieldException is called and
     * construction never completes.
     */
    public Media(int seenMask, String urlThumb) {
        // the single field is required
        if (1 != (seenMask & 1)) {
            // throwMissingFieldException raises MissingFieldException, naming url_thumb from the
            // shared descriptor, so the throw after it is never reached.
            PluginExceptionsKt.throwMissingFieldException(seenMask, 1, MediaSerializer.descriptor);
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
        if (Intrinsics.areEqual(this.urlThumb, media.urlThumb)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A null urlThumb makes this throw NullPointerException, while equals accepts null. Such a
        // value can only come from direct construction.
        return this.urlThumb.hashCode();
    }

    @Override
    public final String toString() {
        return "Media(urlThumb=" + this.urlThumb + ")";
    }

}
