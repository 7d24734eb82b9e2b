/*
 * Immutable description of an image: pixel dimensions, name, size, source URI and accessibility
 * data. equals checks every field in declaration order and stops at the first mismatch, while
 * hashCode folds the same fields in the same order with multiplier 31, so the two stay consistent.
 */
package app.layout;

import app.hashing.LongHashing;
import app.helpers.StringUtil;
import java.net.URI;
import kotlin.jvm.internal.Intrinsics;

public final class Image {
	public final int width;
	public final int height;
	public final String name;
	public final int size;
	public final URI url;
	public final String accessibilityLabel;
	public final boolean isDecorative;

	/**
	 * width, height and size are all int and name and accessibilityLabel are both String, so
	 * swapped arguments compile unnoticed.
	 */
	public Image(int width, int height, String name, int size, URI url, String accessibilityLabel, boolean isDecorative) {
		this.width = width;
		this.height = height;
		this.name = name;
		this.size = size;
		this.url = url;
		this.accessibilityLabel = accessibilityLabel;
		this.isDecorative = isDecorative;
	}

	public final boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (!(object instanceof Image)) {
			return false;
		}
		Image image = (Image)object;
		if (this.width != image.width) {
			return false;
		}
		if (this.height != image.height) {
			return false;
		}
		if (!Intrinsics.areEqual((Object)this.name, (Object)image.name)) {
			return false;
		}
		if (this.size != image.size) {
			return false;
		}
		if (!Intrinsics.areEqual((Object)this.url, (Object)image.url)) {
			return false;
		}
		if (!Intrinsics.areEqual((Object)this.accessibilityLabel, (Object)image.accessibilityLabel)) {
			return false;
		}
		if (this.isDecorative != image.isDecorative) {
			return false;
		}
		return true;
	}

	public final int hashCode() {
		// Seeds with width * 31, then folds in height and the name string through the shared
		// hashing helpers.
		int nameHash = StringUtil.combinedStringHash(LongHashing.hashWithInt(this.height, Integer.hashCode(this.width) * 31, 31), 31, this.name);
		int sizeHash = LongHashing.hashWithInt(this.size, nameHash, 31);
		// url is dereferenced here, so hashing needs a non-null url even though equals accepts
		// null.
		int urlHash = (this.url.hashCode() + sizeHash) * 31;
		String label = this.accessibilityLabel;
		// A null accessibilityLabel contributes 0, matching equals, which treats two null labels
		// as equal.
		int labelHash = (urlHash + (label == null ? 0 : label.hashCode())) * 31;
		// isDecorative adds 1 or 0, so two images differing only in that flag hash one apart.
		return labelHash + (this.isDecorative ? 1 : 0);
	}

	public final String toString() {
		StringBuilder stringBuilder = new StringBuilder("Image(width=");
		stringBuilder.append(this.width);
		stringBuilder.append(", height=");
		stringBuilder.append(this.height);
		stringBuilder.append(", name=");
		stringBuilder.append(this.name);
		stringBuilder.append(", size=");
		stringBuilder.append(this.size);
		stringBuilder.append(", url=");
		stringBuilder.append(this.url);
		stringBuilder.append(", accessibilityLabel=");
		stringBuilder.append(this.accessibilityLabel);
		stringBuilder.append(", isDecorative=");
		stringBuilder.append(this.isDecorative);
		stringBuilder.append(")");
		return stringBuilder.toString();
	}
}
