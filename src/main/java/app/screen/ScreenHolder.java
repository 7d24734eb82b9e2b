/*
 * Marker type that joins ScreenBase and Border and adds no members of its own.
 */
package app.screen;

public interface ScreenHolder extends ScreenBase, Border {
}
