/*
 * Horizontal text alignment, with a wire-format string per constant and a mapping to gravity
 * flags.
 */
package app.layout;

import kotlin.NoWhenBranchMatchedException;

public enum TextAlignment {
	Center("CENTER"),
	Left("LEFT"),
	Right("RIGHT");
	
	public static final TextAlignmentCompanion Companion = new TextAlignmentCompanion();
	
	private final String wireFormat;
	
	private TextAlignment(final String wireFormat) {
		this.wireFormat = wireFormat;
	}
	
	public final int convertToGravity() {
		// Android Gravity values: CENTER_HORIZONTAL, START, END
		int result;
		// All three constants have a case, so the default branch only guards against a constant
		// added without one.
		switch(this) {
		case Center:
			result = 1;
			break;
		case Left:
			result = 8388611;
			break;
		case Right:
			result = 8388613;
			break;
		default:
			throw new NoWhenBranchMatchedException();
		}
		return result;
	}
	
	public final String getWireFormat() {
		return this.wireFormat;
	}
}
