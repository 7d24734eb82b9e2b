/*
 * Right-side counterpart of LeftSpacing: an offset plus a width reported through Sized.
 */
package app.layout;

public final class RightSpacing extends Placement implements Sized {
	public final double offset;
	public final double width;

	public RightSpacing(double offset, double width) {
		this.offset = offset;
		this.width = width;
	}

	public final boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (!(object instanceof RightSpacing)) {
			return false;
		}
		RightSpacing rightSpacing = (RightSpacing)object;
		// Uses Double.compare, not ==, so NaN fields still equal themselves and -0.0 differs from
		// 0.0.
		if (Double.compare((double)this.offset, (double)rightSpacing.offset) != 0) {
			return false;
		}
		if (Double.compare((double)this.width, (double)rightSpacing.width) != 0) {
			return false;
		}
		return true;
	}

	@Override
	public final double getWidth() {
		return this.width;
	}

	public final int hashCode() {
		// Example: offset 1.0 and width 0.0 hash to 1072693248 * 31, which wraps to -1106247680 in
		// int arithmetic.
		return Double.hashCode((double)this.width) + Double.hashCode((double)this.offset) * 31;
	}

	public final String toString() {
		return "Right(offset=" + this.offset + ", width=" + this.width + ")";
	}
}
