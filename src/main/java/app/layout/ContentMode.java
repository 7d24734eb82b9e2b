/*
 * Image content modes, each carrying the upper-case string from getWireFormat, plus a shared
 * static Companion instance.
 */
package app.layout;

public enum ContentMode {
    Original("ORIGINAL"),
    Stretch("STRETCH"),
    Tile("TILE"),
    Fill("FILL"),
    Fit("FIT");

    private final String wireFormat;
    public static final ContentModeCompanion Companion = new ContentModeCompanion();

    private ContentMode(String wireFormat) {
        this.wireFormat = wireFormat;
    }

    public final String getWireFormat() {
        return this.wireFormat;
    }
}
