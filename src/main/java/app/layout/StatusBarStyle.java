/*
 * Two status bar styles, each with an upper-case wire string from getWireFormat, plus a shared
 * static Companion instance.
 */
package app.layout;

public enum StatusBarStyle {
    Dark("DARK"),
    Light("LIGHT");

    private final String wireFormat;
    public static final StatusBarStyleCompanion Companion = new StatusBarStyleCompanion();

    private StatusBarStyle(String wireFormat) {
        this.wireFormat = wireFormat;
    }

    public final String getWireFormat() {
        return this.wireFormat;
    }
}
