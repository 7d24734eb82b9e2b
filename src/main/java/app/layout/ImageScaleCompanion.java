/*
 * Empty class whose single instance is ImageScale.Companion; it holds no state.
 */
package app.layout;

public final class ImageScaleCompanion {
}
