/*
 * Empty holder class, exposed as TitleBarButtons.Companion.
 */
package app.layout;

public final class TitleBarButtonsCompanion {
}
