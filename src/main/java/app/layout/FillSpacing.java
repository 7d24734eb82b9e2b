/*
 * Placement given by a left and a right offset, compared and hashed by both values.
 */
package app.layout;

public final class FillSpacing extends Placement {
	public final double leftOffset;
	public final double rightOffset;
	
	public FillSpacing(final double leftOffset, final double rightOffset) {
		this.leftOffset = leftOffset;
		this.rightOffset = rightOffset;
	}
	
	@Override
	public final boolean equals(final Object other) {
		boolean result;
		if(this == other) {
			result = true;
		} else if(other instanceof FillSpacing) {
			FillSpacing fillSpacing = (FillSpacing)other;
			// Double.compare treats 0.0 and -0.0 as different and NaN as equal to itself, matching
			// Double.hashCode.
			if(Double.compare(leftOffset, fillSpacing.leftOffset) == 0) {
				result = Double.compare(rightOffset, fillSpacing.rightOffset) == 0;
			} else {
				result = false;
			}
		} else {
			result = false;
		}
		return result;
	}
	
	@Override
	public final int hashCode() {
		// Example: left 0.0 and right 0.0 hash to 0; left 1.0 and right 0.0 give 1072693248 * 31,
		// which wraps to -1106247680.
		return Double.hashCode(rightOffset) + (Double.hashCode(leftOffset) * 31);
	}
	
	@Override
	public final String toString() {
		return "Fill(leftOffset=" + leftOffset + ", rightOffset=" + rightOffset + ")";
	}
}
