/*
 * Immutable value describing a block border's color, corner radius and width, with equality and
 * hashing over all three fields.
 */
package app.layout;

import app.hashing.LongHashing;
import kotlin.jvm.internal.Intrinsics;

public final class Border {
	public final Color color;
	public final int radius;
	public final int width;
	
	public Border(final Color color, final int radius, final int width) {
		super();
		this.color = color;
		this.radius = radius;
		this.width = width;
	}
	
	public final boolean equals(final Object other) {
		boolean result;
		if(this == other) {
			result = true;
		} else if(other instanceof Border) {
			Border border = (Border)other;
			// Intrinsics.areEqual is null-safe, so two borders with null colors can still be
			// equal.
			if(Intrinsics.areEqual(color, border.color)) {
				if(radius == border.radius) {
					result = width == border.width;
				} else {
					result = false;
				}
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
		// Folds color, then radius, then width with multiplier 31; unlike equals it dereferences
		// color, so hashing needs a non-null color.
		return LongHashing.hashWithInt(radius, (color.hashCode() * 31), 31) + Integer.hashCode(width);
	}
	
	@Override
	public final String toString() {
		return "Border(color=" + color + ", radius=" + radius + ", width=" + width + ")";
	}
}
