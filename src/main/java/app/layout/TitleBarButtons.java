/*
 * Choice of title bar buttons, each constant carrying its upper-case wire-format string.
 */
package app.layout;

public enum TitleBarButtons {
	Close("CLOSE"),
	Back("BACK"),
	Both("BOTH");
	public static final TitleBarButtonsCompanion Companion = new TitleBarButtonsCompanion();

	private final String wireFormat;

	private TitleBarButtons(String wireFormat) {
		this.wireFormat = wireFormat;
	}

	public final String getWireFormat() {
		return this.wireFormat;
	}
}
