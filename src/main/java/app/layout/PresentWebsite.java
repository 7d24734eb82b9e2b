/*
 * Tap behavior that carries one website URL, compared and hashed by it.
 */
package app.layout;

import java.net.URI;
import kotlin.jvm.internal.Intrinsics;

public final class PresentWebsite extends TapBehavior {
	public final URI url;

	public PresentWebsite(final URI url) {
		super();
		this.url = url;
	}

	public final boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (!(object instanceof PresentWebsite)) {
			return false;
		}
		PresentWebsite presentWebsite = (PresentWebsite)object;
		if (!Intrinsics.areEqual(this.url, presentWebsite.url)) {
			return false;
		}
		return true;
	}

	public final int hashCode() {
		// equals accepts a null url through Intrinsics.areEqual, but this call needs url to be
		// non-null, so a hashed instance must have one.
		return this.url.hashCode();
	}

	public final String toString() {
		return "PresentWebsite(url=" + this.url + ")";
	}
}
