/*
 * Tap behavior that names a target screen by id, compared and hashed by that id.
 */
package app.layout;

import kotlin.jvm.internal.Intrinsics;

public final class GoToScreen extends TapBehavior {
	public final String screenId;

	public GoToScreen(String screenId) {
		this.screenId = screenId;
	}

	public final boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (!(object instanceof GoToScreen)) {
			return false;
		}
		GoToScreen goToScreen = (GoToScreen)object;
		if (!Intrinsics.areEqual(this.screenId, goToScreen.screenId)) {
			return false;
		}
		return true;
	}

	public final int hashCode() {
		// equals tolerates a null screenId, but this call dereferences it, so a hashed instance
		// needs a non-null id.
		return this.screenId.hashCode();
	}

	public final String toString() {
		StringBuilder stringBuilder = new StringBuilder("GoToScreen(screenId=");
		stringBuilder.append(this.screenId);
		stringBuilder.append(")");
		return stringBuilder.toString();
	}
}
