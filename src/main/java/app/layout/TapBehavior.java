/*
 * Abstract base for tap actions such as Dismiss, GoToScreen and OpenUri.
 */
package app.layout;

public abstract class TapBehavior {
	public TapBehavior() {
	}
}
