/*
 * Immutable whole-number amount paired with a DurationUnit, with value equality on both fields.
 */
package app.layout;

import lang.NoWhenBranchMatchedException;
import runtime.Intrinsics;

public final class Duration2 {
    public final int value;
    public final DurationUnit unit;

    public Duration2(int value, DurationUnit unit) {
        // unit is checked for null before the switch below, which would otherwise fail on a null
        // enum.
        Intrinsics.checkNotNullParameter(unit, "unit");
        this.value = value;
        this.unit = unit;
        // Accepts the four listed units; any other unit value makes the constructor throw
        // NoWhenBranchMatchedException after the fields are set.
        switch (unit) {
            case SECONDS:
            case MINUTES:
            case HOURS:
            case DAYS:
                return;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Duration2)) {
            return false;
        }
        Duration2 duration = (Duration2)other;
        if(this.value != duration.value) {
            return false;
        }
        return this.unit == duration.unit;
    }

    @Override
    public final int hashCode() {
        // The value times 31, plus the unit hash; Integer.hashCode is the value itself, so a value
        // of 5 contributes 155.
        return this.unit.hashCode() + (Integer.hashCode(this.value) * 0x1F);
    }

    @Override
    public final String toString() {
        return "Duration(value=" + this.value + ", unit=" + this.unit + ")";
    }
}
