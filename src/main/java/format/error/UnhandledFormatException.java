/*
 * Checked exception whose message names the format value that went unhandled.
 */
package format.error;

public final class UnhandledFormatException extends Exception {

    public UnhandledFormatException(Background format) {
        super("Unhandled format: " + format);
    }
}
