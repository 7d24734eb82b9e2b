/*
 * Empty class whose single instance is FontWeight.Companion; it holds no state.
 */
package app.layout;

public final class FontWeightCompanion {
}
