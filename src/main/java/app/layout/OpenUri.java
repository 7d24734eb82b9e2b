/*
 * Tap behavior holding a URI and a dismiss flag, compared and hashed on both.
 */
package app.layout;

import java.net.URI;
import kotlin.jvm.internal.Intrinsics;

public final class OpenUri extends TapBehavior {
	public final URI uri;
	public final boolean dismiss;
	
	public OpenUri(final URI uri, final boolean dismiss) {
		this.uri = uri;
		this.dismiss = dismiss;
	}
	
	public final boolean equals(final Object other) {
		boolean result;
		if(this == other) {
			result = true;
		} else if(other instanceof OpenUri) {
			OpenUri openUri = (OpenUri)other;
			if(Intrinsics.areEqual(uri, openUri.uri)) {
				result = dismiss == openUri.dismiss;
			} else {
				result = false;
			}
		} else {
			result = false;
		}
		return result;
	}
	
	public final int hashCode() {
		// The hash is the uri hash times 31, plus 1 when dismiss is set, so the same URI with
		// opposite flags hashes one apart; uri must be non-null here, although equals allows null.
		int result = uri.hashCode() * 31;
		return result + (dismiss ? 1 : 0);
	}
	
	public final String toString() {
		return "OpenUri(uri=" + uri + ", dismiss=" + dismiss + ")";
	}
}
