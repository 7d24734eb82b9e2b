/*
 * Holds one binding between a JSON key and a reflected property: the key name, the adapter for its
 * value, the property, an optional parameter and the property's index. Equality, hashing and text
 * form all cover every field.
 */
package app.json;

import adapters.ValueAdapter;

import reflect.Parameter;
import reflect.Property;

import runtime.Intrinsics;

public final class JsonBinding {
    public final ValueAdapter adapter;
    public final String jsonName;
    public final Property property;
    public final Parameter parameter;
    public final int propertyIndex;

    /**
     * Only jsonName is null-checked here, but hashCode calls adapter.hashCode and
     * property.hashCode, so both must be non-null as well.
     */
    public JsonBinding(String str, ValueAdapter adapter, Property property, Parameter parameter, int i) {
        Intrinsics.checkNotNullParameter(str, "jsonName");
        this.jsonName = str;
        this.adapter = adapter;
        this.property = property;
        this.parameter = parameter;
        this.propertyIndex = i;
    }

    public String toString() {
        return "Binding(jsonName=" + this.jsonName + ", adapter=" + this.adapter + ", property=" + this.property + ", parameter=" + this.parameter + ", propertyIndex=" + this.propertyIndex + ')';
    }

    public int hashCode() {
        // Fields are folded in declaration order with the usual 31 multiplier, and a null
        // parameter counts as 0 so bindings without one still hash.
        int iHashCode = ((((this.jsonName.hashCode() * 31) + this.adapter.hashCode()) * 31) + this.property.hashCode()) * 31;
        Parameter parameter = this.parameter;
        return ((iHashCode + (parameter == null ? 0 : parameter.hashCode())) * 31) + Integer.hashCode(this.propertyIndex);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof JsonBinding)) {
            return false;
        }
        JsonBinding jsonBinding = (JsonBinding) obj;
        // Bindings are equal only when all five fields match, which agrees with hashCode.
        return Intrinsics.areEqual(this.jsonName, jsonBinding.jsonName) && Intrinsics.areEqual(this.adapter, jsonBinding.adapter) && Intrinsics.areEqual(this.property, jsonBinding.property) && Intrinsics.areEqual(this.parameter, jsonBinding.parameter) && this.propertyIndex == jsonBinding.propertyIndex;
    }
}
