/*
 * Immutable pair of barcode text and BarcodeFormat with value equality: the text is compared
 * through Intrinsics.areEqual and the format by reference.
 */
package app.layout;

import runtime.Intrinsics;

public final class Barcode {
    public final String text;
    public final BarcodeFormat format;

    public Barcode(String text, BarcodeFormat format) {
        this.text = text;
        this.format = format;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Barcode)) {
            return false;
        }
        Barcode barcode = (Barcode)other;
        if(!Intrinsics.areEqual(this.text, barcode.text)) {
            return false;
        }
        return this.format == barcode.format;
    }

    @Override
    public final int hashCode() {
        // The text hash times 31, plus the format hash; for text "A" (hash 65) that is 2015 plus
        // the format's hash.
        return this.format.hashCode() + (this.text.hashCode() * 0x1F);
    }

    @Override
    public final String toString() {
        return "Barcode(text=" + this.text + ", format=" + this.format + ")";
    }
}
