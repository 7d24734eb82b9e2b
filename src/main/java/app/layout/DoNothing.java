package app.layout;

/**
 * Tap behavior carrying no data; lacking equals, it compares by identity.
 */
public final class DoNothing extends TapBehavior {
	public static final DoNothing INSTANCE = new DoNothing();
}
