/*
 * Empty class whose single instance is BarcodeFormat.Companion; it holds no state.
 */
package app.layout;

public final class BarcodeFormatCompanion {
}
