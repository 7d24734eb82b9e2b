/*
 * ResultBase variant holding an integer code and a message string.
 */
package app.image;

public final class StatusError extends ResultBase {
    public final int code;
    public final String message;

    public StatusError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
