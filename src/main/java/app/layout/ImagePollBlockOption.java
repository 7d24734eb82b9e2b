/*
 * Describes one option of an image poll: id, text, optional image, background, Border2 border,
 * opacity, integer top and left margins, and the colour used to fill its result. equals compares
 * all nine fields, with areEqual for object fields and direct comparison for primitives. In
 * hashCode, image is the only field checked for null; the rest are dereferenced directly.
 */
package app.layout;

import hashing.LongHashing;

public final class ImagePollBlockOption {
    public final String id;
    public final Text text;
    public final Image2 image;
    public final Background2 background;
    public final Border2 border;
    public final double opacity;
    /**
     * The margins are plain ints with no sign or range check in this class.
     */
    public final int topMargin;
    public final int leftMargin;
    /**
     * The Color2 value compared and hashed last in this class.
     */
    public final Color2 resultFillColor;

    public ImagePollBlockOption(String id, Text text, Image2 image, Background2 background, Border2 border, double opacity, int topMargin, int leftMargin, Color2 resultFillColor) {
        this.id = id;
        this.text = text;
        this.image = image;
        this.background = background;
        this.border = border;
        this.opacity = opacity;
        this.topMargin = topMargin;
        this.leftMargin = leftMargin;
        this.resultFillColor = resultFillColor;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImagePollBlockOption)) {
            return false;
        }
        ImagePollBlockOption imagePollBlockOption = (ImagePollBlockOption) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.id, imagePollBlockOption.id)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.text, imagePollBlockOption.text)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.image, imagePollBlockOption.image)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.background, imagePollBlockOption.background)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.border, imagePollBlockOption.border)) {
            return false;
        }
        // Double.compare keeps 0.0 and -0.0 opacity distinct and treats NaN as equal to itself.
        if (Double.compare(this.opacity, imagePollBlockOption.opacity) != 0) {
            return false;
        }
        if (this.topMargin != imagePollBlockOption.topMargin) {
            return false;
        }
        if (this.leftMargin != imagePollBlockOption.leftMargin) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.resultFillColor, imagePollBlockOption.resultFillColor)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // id's hash times 31 seeds the chain, and text's hash is added and multiplied by 31 again.
        int idResult = this.id.hashCode() * 31;
        int textResult = (this.text.hashCode() + idResult) * 31;
        Image2 image = this.image;
        // The image hash, or 0 when image is null, is added, then background, border and opacity,
        // each after a times-31 step. topMargin and then leftMargin are folded in with
        // LongHashing.combine and multiplier 31, and resultFillColor's hash is added last.
        return this.resultFillColor.hashCode() + LongHashing.combine(this.leftMargin, LongHashing.combine(this.topMargin, (Double.hashCode(this.opacity) + ((this.border.hashCode() + ((this.background.hashCode() + ((textResult + (image == null ? 0 : image.hashCode())) * 31)) * 31)) * 31)) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        return "ImagePollBlockOption(id=" + this.id + ", text=" + this.text + ", image=" + this.image + ", background=" + this.background + ", border=" + this.border + ", opacity=" + this.opacity + ", topMargin=" + this.topMargin + ", leftMargin=" + this.leftMargin + ", resultFillColor=" + this.resultFillColor + ")";
    }
}
