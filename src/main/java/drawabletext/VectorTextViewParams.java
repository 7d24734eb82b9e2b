/*
 * Holds optional Integer settings for four drawable resources, padding, icon size, tint and size
 * resources, along with a description and a mutable RTL flag. The constructor takes a bitmask that
 * selects which arguments are replaced by defaults. equals, hashCode and toString cover every
 * field in declaration order. They also include four constant null drawable slots that appear only
 * in those methods.
 */
package drawabletext;

import uy.k_2;

import util.LongHashing;

public final class VectorTextViewParams {
    /**
     * Each of the four resource ids is stored as null when its mask bit (1, 2, 4 or 8) is set.
     */
    public final Integer drawableStartRes;

    public final Integer drawableEndRes;

    public final Integer drawableBottomRes;

    public final Integer drawableTopRes;

    /**
     * The only mutable field. It starts false and counts in equals and hashCode, so changing it on
     * an instance used as a hash key changes that key's hash.
     */
    public boolean isRtlLayout;

    public final CharSequence contentDescription;

    public final Integer compoundDrawablePadding;

    public final Integer iconWidth;

    public final Integer iconHeight;

    public final Integer compoundDrawablePaddingRes;

    /**
     * Unlike every other argument, tintColor has no mask bit and is always stored as passed.
     */
    public final Integer tintColor;

    public final Integer widthRes;

    public final Integer heightRes;

    public final Integer squareSizeRes;

    /**
     * Example: mask 1 + 1024 = 1025 stores null for drawableStartRes and compoundDrawablePadding
     * whatever was passed and keeps the description as given, while mask 0 keeps every argument.
     * Bits 16 to 256 and 16384 are never tested.
     */
    public VectorTextViewParams(Integer drawableStartRes, Integer drawableEndRes, Integer drawableBottomRes, Integer drawableTopRes, String contentDescription, Integer compoundDrawablePadding, Integer iconWidth, Integer iconHeight, Integer compoundDrawablePaddingRes, Integer tintColor, Integer widthRes, Integer heightRes, Integer squareSizeRes, int mask) {
        // bits of mask mark parameters that take their default value
        CharSequence description = (mask & 512) != 0 ? "" : contentDescription;
        k_2.g(description, "contentDescription");
        compoundDrawablePadding = (mask & 1024) != 0 ? null : compoundDrawablePadding;
        iconWidth = (mask & 2048) != 0 ? null : iconWidth;
        iconHeight = (mask & 4096) != 0 ? null : iconHeight;
        compoundDrawablePaddingRes = (mask & 8192) != 0 ? null : compoundDrawablePaddingRes;
        widthRes = (mask & 32768) != 0 ? null : widthRes;
        heightRes = (mask & 65536) != 0 ? null : heightRes;
        squareSizeRes = (mask & 131072) != 0 ? null : squareSizeRes;
        this.drawableStartRes = (mask & 1) != 0 ? null : drawableStartRes;
        this.drawableEndRes = (mask & 2) != 0 ? null : drawableEndRes;
        this.drawableBottomRes = (mask & 4) != 0 ? null : drawableBottomRes;
        this.drawableTopRes = (mask & 8) != 0 ? null : drawableTopRes;
        this.isRtlLayout = false;
        // Always holds a String, either the argument or the string literal used as the default.
        this.contentDescription = description;
        this.compoundDrawablePadding = compoundDrawablePadding;
        this.iconWidth = iconWidth;
        this.iconHeight = iconHeight;
        this.compoundDrawablePaddingRes = compoundDrawablePaddingRes;
        this.tintColor = tintColor;
        this.widthRes = widthRes;
        this.heightRes = heightRes;
        this.squareSizeRes = squareSizeRes;
    }

    /**
     * The && chain stops at the first mismatch. Since contentDescription is always a String, its
     * equals compares characters rather than identity.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VectorTextViewParams)) {
            return false;
        }
        VectorTextViewParams vectorTextViewParams = (VectorTextViewParams) obj;
        // drawableStart/End/Bottom/Top are always null
        return k_2.b(this.drawableStartRes, vectorTextViewParams.drawableStartRes) && k_2.b(this.drawableEndRes, vectorTextViewParams.drawableEndRes) && k_2.b(this.drawableBottomRes, vectorTextViewParams.drawableBottomRes) && k_2.b(this.drawableTopRes, vectorTextViewParams.drawableTopRes) && k_2.b(null, null) && k_2.b(null, null) && k_2.b(null, null) && k_2.b(null, null) && this.isRtlLayout == vectorTextViewParams.isRtlLayout && this.contentDescription.equals(vectorTextViewParams.contentDescription) && k_2.b(this.compoundDrawablePadding, vectorTextViewParams.compoundDrawablePadding) && k_2.b(this.iconWidth, vectorTextViewParams.iconWidth) && k_2.b(this.iconHeight, vectorTextViewParams.iconHeight) && k_2.b(this.compoundDrawablePaddingRes, vectorTextViewParams.compoundDrawablePaddingRes) && k_2.b(this.tintColor, vectorTextViewParams.tintColor) && k_2.b(this.widthRes, vectorTextViewParams.widthRes) && k_2.b(this.heightRes, vectorTextViewParams.heightRes) && k_2.b(this.squareSizeRes, vectorTextViewParams.squareSizeRes);
    }

    /**
     * Folds the fields in declaration order with the multiply-by-31 step, and a null counts as 0.
     * With drawableStartRes 1 and the other three ids null, the value passed to combineBooleanHash
     * is 31 to the eighth power, wrapped to int. The description hash is then added before the
     * last eight Integer fields are folded in.
     */
    @Override
    public final int hashCode() {
        Integer startRes = this.drawableStartRes;
        int hashCode = (startRes == null ? 0 : startRes.hashCode()) * 31;
        Integer endRes = this.drawableEndRes;
        int hashCode2 = (hashCode + (endRes == null ? 0 : endRes.hashCode())) * 31;
        Integer bottomRes = this.drawableBottomRes;
        int hashCode3 = (hashCode2 + (bottomRes == null ? 0 : bottomRes.hashCode())) * 31;
        Integer topRes = this.drawableTopRes;
        // the four always-null drawables each contribute 0
        return ((((((((this.contentDescription.hashCode() + LongHashing.combineBooleanHash((((((hashCode3 + (topRes == null ? 0 : topRes.hashCode())) * 31 + 0) * 31 + 0) * 31 + 0) * 31 + 0) * 31, 31, this.isRtlLayout)) * 31
                + (this.compoundDrawablePadding == null ? 0 : this.compoundDrawablePadding.hashCode())) * 31
                + (this.iconWidth == null ? 0 : this.iconWidth.hashCode())) * 31
                + (this.iconHeight == null ? 0 : this.iconHeight.hashCode())) * 31
                + (this.compoundDrawablePaddingRes == null ? 0 : this.compoundDrawablePaddingRes.hashCode())) * 31
                + (this.tintColor == null ? 0 : this.tintColor.hashCode())) * 31
                + (this.widthRes == null ? 0 : this.widthRes.hashCode())) * 31
                + (this.heightRes == null ? 0 : this.heightRes.hashCode())) * 31
                + (this.squareSizeRes != null ? this.squareSizeRes.hashCode() : 0);
    }

    /**
     * Prints the fields in constructor order and writes the four constant drawable slots as a
     * literal run of nulls. Integer fields print as a number or null.
     */
    @Override
    public final String toString() {
        Integer startRes = this.drawableStartRes;
        Integer endRes = this.drawableEndRes;
        Integer bottomRes = this.drawableBottomRes;
        Integer topRes = this.drawableTopRes;
        boolean rtl = this.isRtlLayout;
        StringBuilder sb = new StringBuilder("VectorTextViewParams(drawableStartRes=");
        sb.append(startRes);
        sb.append(", drawableEndRes=");
        sb.append(endRes);
        sb.append(", drawableBottomRes=");
        sb.append(bottomRes);
        sb.append(", drawableTopRes=");
        sb.append(topRes);
        sb.append(", drawableStart=null, drawableEnd=null, drawableBottom=null, drawableTop=null, isRtlLayout=");
        sb.append(rtl);
        sb.append(", contentDescription=");
        sb.append(this.contentDescription);
        sb.append(", compoundDrawablePadding=");
        sb.append(this.compoundDrawablePadding);
        sb.append(", iconWidth=");
        sb.append(this.iconWidth);
        sb.append(", iconHeight=");
        sb.append(this.iconHeight);
        sb.append(", compoundDrawablePaddingRes=");
        sb.append(this.compoundDrawablePaddingRes);
        sb.append(", tintColor=");
        sb.append(this.tintColor);
        sb.append(", widthRes=");
        sb.append(this.widthRes);
        sb.append(", heightRes=");
        sb.append(this.heightRes);
        sb.append(", squareSizeRes=");
        sb.append(this.squareSizeRes);
        sb.append(")");
        return sb.toString();
    }
}
