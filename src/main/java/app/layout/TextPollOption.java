/*
 * Single poll answer with its own text, styling, size, spacing and result fill color. equals
 * compares all eight fields in order through nested checks, and hashCode folds them in the same
 * order, so the two agree.
 */
package app.layout;

import app.hashing.LongHashing;
import app.registry.DefinitionRegistrar;
import kotlin.jvm.internal.Intrinsics;

public final class TextPollOption {
	public final String id;
	public final Text text;
	public final Background background;
	public final Border border;
	public final double opacity;
	public final int height;
	public final int topMargin;
	public final Color resultFillColor;
	
	/**
	 * height and topMargin are adjacent int parameters, so swapped values compile unnoticed.
	 */
	public TextPollOption(final String id, final Text text, final Background background, final Border border, final double opacity, final int height, final int topMargin, final Color resultFillColor) {
		this.id = id;
		this.text = text;
		this.background = background;
		this.border = border;
		this.opacity = opacity;
		this.height = height;
		this.topMargin = topMargin;
		this.resultFillColor = resultFillColor;
	}
	
	public final boolean equals(final Object other) {
		boolean result;
		if(this == other) {
			result = true;
		} else if(other instanceof TextPollOption) {
			TextPollOption textPollOption = (TextPollOption)other;
			// Intrinsics.areEqual lets equals accept null for any object field, including id,
			// text, background and border.
			if(Intrinsics.areEqual(id, textPollOption.id)) {
				if(Intrinsics.areEqual(text, textPollOption.text)) {
					if(Intrinsics.areEqual(background, textPollOption.background)) {
						if(Intrinsics.areEqual(border, textPollOption.border)) {
							// Double.compare treats a NaN opacity as equal to itself and 0.0 as
							// different from -0.0.
							if(Double.compare(opacity, textPollOption.opacity) == 0) {
								if(height == textPollOption.height) {
									if(topMargin == textPollOption.topMargin) {
										result = Intrinsics.areEqual(resultFillColor, textPollOption.resultFillColor);
									} else {
										result = false;
									}
								} else {
									result = false;
								}
							} else {
								result = false;
							}
						} else {
							result = false;
						}
					} else {
						result = false;
					}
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
		// Reading inside out: the id hash times 31, then text, background and border, each added
		// and multiplied by 31, then opacity, height and topMargin through the helpers, and
		// resultFillColor added last. All five object fields are dereferenced, so hashing needs
		// them to be non-null.
		return resultFillColor.hashCode() + LongHashing.hashWithInt(topMargin, LongHashing.hashWithInt(height, DefinitionRegistrar.hashWithDouble(opacity, (border.hashCode() + (background.hashCode() + (text.hashCode() + (id.hashCode() * 31)) * 31) * 31) * 31, 31), 31), 31);
	}
	
	@Override
	public final String toString() {
		return "TextPollOption(id=" + id + ", text=" + text + ", background=" + background + ", border=" + border + ", opacity=" + opacity + ", height=" + height + ", topMargin=" + topMargin + ", resultFillColor=" + resultFillColor + ")";
	}
}
