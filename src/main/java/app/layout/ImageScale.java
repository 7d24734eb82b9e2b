/*
 * Image scale constants X1 to X3, each with a wire string equal to its name, plus a shared
 * Companion instance.
 */
package app.layout;

public enum ImageScale {
    X1("X1"),
    X2("X2"),
    X3("X3");

    private final String wireFormat;
    public static final ImageScaleCompanion Companion = new ImageScaleCompanion();

    private ImageScale(String wireFormat) {
        this.wireFormat = wireFormat;
    }

    public final String getWireFormat() {
        return this.wireFormat;
    }
}
