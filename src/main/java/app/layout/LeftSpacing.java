/*
 * Placement anchored on the left by an offset with a fixed width, exposed through Sized.
 */
package app.layout;

public final class LeftSpacing extends Placement implements Sized {
	public final double offset;
	public final double width;
	
	public LeftSpacing(final double offset, final double width) {
		this.offset = offset;
		this.width = width;
	}
	
	@Override
	public final boolean equals(final Object other) {
		boolean result;
		if(this == other) {
			result = true;
		} else if(other instanceof LeftSpacing) {
			LeftSpacing leftSpacing = (LeftSpacing)other;
			// Compares with Double.compare, so -0.0 differs from 0.0 and NaN equals NaN,
			// consistent with Double.hashCode.
			if(Double.compare(offset, leftSpacing.offset) == 0) {
				result = Double.compare(width, leftSpacing.width) == 0;
			} else {
				result = false;
			}
		} else {
			result = false;
		}
		return result;
	}
	
	@Override
	public final double getWidth() {
		return this.width;
	}
	
	@Override
	public final int hashCode() {
		// Example: offset 0.0 and width 2.0 hash to Double.hashCode(2.0), which is 1073741824,
		// since the offset term is 0.
		return Double.hashCode(width) + (Double.hashCode(offset) * 31);
	}
	
	@Override
	public final String toString() {
		return "Left(offset=" + offset + ", width=" + width + ")";
	}
}
