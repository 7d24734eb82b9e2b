/*
 * Nine font weight constants, each carrying an upper-case wire string returned by getWireFormat,
 * plus a shared static Companion instance.
 */
package app.layout;

public enum FontWeight {
    UltraLight("ULTRA_LIGHT"),
    Thin("THIN"),
    Light("LIGHT"),
    Regular("REGULAR"),
    Medium("MEDIUM"),
    SemiBold("SEMI_BOLD"),
    Bold("BOLD"),
    Heavy("HEAVY"),
    Black("BLACK");

    private final String wireFormat;
    public static final FontWeightCompanion Companion = new FontWeightCompanion();

    private FontWeight(String wireFormat) {
        this.wireFormat = wireFormat;
    }

    public final String getWireFormat() {
        return this.wireFormat;
    }
}
