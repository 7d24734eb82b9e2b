/*
 * Field-less tap behavior; compares by identity, so share INSTANCE.
 */
package app.layout;

public final class Dismiss extends TapBehavior {
	public static final Dismiss INSTANCE = new Dismiss();
}
