/*
 * Unchecked exception carrying a fixed message for a failed service bind.
 */
package app.service;

public final class BindFailedException extends RuntimeException {
    public BindFailedException() {
        super("Failed to bind to the service.");
    }
}
