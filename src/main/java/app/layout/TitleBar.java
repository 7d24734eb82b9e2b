/*
 * Immutable title bar settings: colors, button set, caption text and a default-style flag, with
 * equality and hashing across all six fields.
 */
package app.layout;

import app.helpers.StringUtil;
import kotlin.jvm.internal.Intrinsics;

public final class TitleBar {
	public final Color backgroundColor;
	public final TitleBarButtons buttons;
	public final Color buttonColor;
	public final String text;
	public final Color textColor;
	public final boolean useDefaultStyle;
	
	/**
	 * backgroundColor, buttonColor and textColor are all Color parameters, so swapped colors
	 * compile unnoticed.
	 */
	public TitleBar(final Color backgroundColor, final TitleBarButtons buttons, final Color buttonColor, final String text, final Color textColor, final boolean useDefaultStyle) {
		super();
		this.backgroundColor = backgroundColor;
		this.buttons = buttons;
		this.buttonColor = buttonColor;
		this.text = text;
		this.textColor = textColor;
		this.useDefaultStyle = useDefaultStyle;
	}
	
	public final boolean equals(final Object other) {
		boolean result;
		if(this == other) {
			result = true;
		} else if(other instanceof TitleBar) {
			TitleBar titleBar = (TitleBar)other;
			if(Intrinsics.areEqual(backgroundColor, titleBar.backgroundColor)) {
				// Enum constants compare by identity, so == is exact here.
				if(buttons == titleBar.buttons) {
					if(Intrinsics.areEqual(buttonColor, titleBar.buttonColor)) {
						if(Intrinsics.areEqual(text, titleBar.text)) {
							if(Intrinsics.areEqual(textColor, titleBar.textColor)) {
								result = useDefaultStyle == titleBar.useDefaultStyle;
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
	
	public final int hashCode() {
		// Enum hashCode is identity-based, so the buttons term, and with it the whole hash, can
		// differ between JVM runs.
		int result = (((backgroundColor.hashCode() * 31) + buttons.hashCode()) * 31) + buttonColor.hashCode();
		result = StringUtil.combinedStringHash(result * 31, 31, text);
		// textColor is dereferenced here, as are the three fields above, so hashing needs non-null
		// colors and buttons even though equals allows nulls.
		result = (textColor.hashCode() + result) * 31;
		// useDefaultStyle adds 1 or 0 after the final multiply by 31.
		return result + (useDefaultStyle ? 1 : 0);
	}
	
	public final String toString() {
		return "TitleBar(backgroundColor=" + backgroundColor + ", buttons=" + buttons + ", buttonColor=" + buttonColor + ", "+"text=" + text + ", textColor=" + textColor + ", "+"useDefaultStyle=" + useDefaultStyle + ")";
	}
}
