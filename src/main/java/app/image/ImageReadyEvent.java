/*
 * Value object emitted on the repository's subject when a bitmap for a URL has been fetched;
 * equals, hashCode and toString all cover both fields.
 */
package app.image;

import android.graphics.Bitmap;

import java.net.URL;

import kotlin.jvm.internal.Intrinsics;

public final class ImageReadyEvent {
    public final Bitmap bitmap;
    public final URL url;

    public ImageReadyEvent(URL url, Bitmap bitmap) {
        // Only bitmap is null-checked; url is stored as given.
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        this.url = url;
        this.bitmap = bitmap;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImageReadyEvent)) {
            return false;
        }
        ImageReadyEvent imageReadyEvent = (ImageReadyEvent) obj;
        return Intrinsics.areEqual(this.url, imageReadyEvent.url) && Intrinsics.areEqual(this.bitmap, imageReadyEvent.bitmap);
    }

    @Override
    public final int hashCode() {
        // Computed as url.hashCode() * 31 + bitmap.hashCode(), so events that are equal under
        // equals hash alike.
        return this.bitmap.hashCode() + (this.url.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "ImageReadyEvent(url=" + this.url + ", bitmap=" + this.bitmap + ")";
    }
}
