/*
 * Wrapper around a mutable raw string value, equal when the raw values are equal.
 */
package app.layout;

import kotlin.jvm.internal.Intrinsics;

public final class Identifier {
	public String rawValue;
	
	public final boolean equals(final Object other) {
		boolean result;
		if(this == other) {
			result = true;
		} else if(other instanceof Identifier) {
			Identifier identifier = (Identifier)other;
			result = Intrinsics.areEqual(rawValue, identifier.rawValue);
		} else {
			result = false;
		}
		return result;
	}
	
	public final int hashCode() {
		// Needs rawValue set, since the default constructor leaves it null; changing rawValue
		// afterward moves the object within hash collections.
		return rawValue.hashCode();
	}
	
	public final String toString() {
		return "ID(rawValue=" + rawValue + ")";
	}
}
