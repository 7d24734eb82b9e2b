/*
 * Enum of two permission states, each paired with a lowercase string that getWireFormat returns;
 * one PermissionStatusCompanion is created when the class initializes.
 */
package app.layout;

public enum PermissionStatus {
    Authorized("authorized"),
    Denied("denied");

    private final String wireFormat;

    public static final PermissionStatusCompanion Companion;

    PermissionStatus(String wireFormat) {
        this.wireFormat = wireFormat;
    }

    public final String getWireFormat() {
        return this.wireFormat;
    }

    static {
        PermissionStatusCompanion companion = new PermissionStatusCompanion();
        Companion = companion;
    }
}
