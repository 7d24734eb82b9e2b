/*
 * Immutable background value holding a color, content mode, optional image and scale, with
 * field-by-field equality, hashing and a readable string. The enum fields are compared by
 * reference and the others through Intrinsics.areEqual.
 */
package app.layout;

import runtime.Intrinsics;

public final class Background2 {
    public final Color2 color;
    public final ContentMode contentMode;
    public final Image2 image;
    public final ImageScale scale;

    public Background2(Color2 color, ContentMode contentMode, Image2 image, ImageScale scale) {
        this.color = color;
        this.contentMode = contentMode;
        this.image = image;
        this.scale = scale;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Background2)) {
            return false;
        }
        Background2 background = (Background2)other;
        if(!Intrinsics.areEqual(this.color, background.color)) {
            return false;
        }
        if(this.contentMode != background.contentMode) {
            return false;
        }
        if(!Intrinsics.areEqual(this.image, background.image)) {
            return false;
        }
        return this.scale == background.scale;
    }

    @Override
    public final int hashCode() {
        // A null image hashes as 0. The hash chains color, content mode, image and scale in that
        // order, multiplying by 31 between steps.
        int imageHash = this.image == null ? 0 : this.image.hashCode();
        return this.scale.hashCode() + ((this.contentMode.hashCode() + this.color.hashCode() * 0x1F) * 0x1F + imageHash) * 0x1F;
    }

    @Override
    public final String toString() {
        // The printed label is Background, not Background2, so logs show that name.
        return "Background(color=" + this.color + ", contentMode=" + this.contentMode + ", image=" + this.image + ", scale=" + this.scale + ")";
    }
}
