/*
 * Barcode format constants, each paired with the upper-case string returned by getWireFormat, plus
 * a shared static Companion instance.
 */
package app.layout;

public enum BarcodeFormat {
    QrCode("QR_CODE"),
    AztecCode("AZTEC_CODE"),
    Pdf417("PDF417"),
    Code128("CODE_128");

    /**
     * Text form of the constant, set once by the private constructor.
     */
    private final String wireFormat;
    public static final BarcodeFormatCompanion Companion = new BarcodeFormatCompanion();

    private BarcodeFormat(String wireFormat) {
        this.wireFormat = wireFormat;
    }

    public final String getWireFormat() {
        return this.wireFormat;
    }
}
