/*
 * Empty class whose single instance is StatusBarStyle.Companion; it holds no state.
 */
package app.layout;

public final class StatusBarStyleCompanion {
}
