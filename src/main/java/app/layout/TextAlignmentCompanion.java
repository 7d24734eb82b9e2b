/*
 * Empty final class with no fields or methods, so it holds no state.
 */
package app.layout;

public final class TextAlignmentCompanion {
}
