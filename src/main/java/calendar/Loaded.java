/*
 * Calendar state made of a current date and a list of months. equals, hashCode and toString use
 * both fields, and List equality depends on order, so the same months in a different order give an
 * unequal Loaded.
 */
package calendar;

import java.time.LocalDate;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class Loaded implements CalendarState {
    public final LocalDate currentDate;
    public final List<Month> months;

    public Loaded(LocalDate currentDate, List<Month> months) {
        // Only months is null-checked, but hashCode calls currentDate.hashCode(), so hashing needs
        // a non-null date.
        Intrinsics.checkNotNullParameter(months, "months");
        this.currentDate = currentDate;
        this.months = months;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Loaded)) {
            return false;
        }
        Loaded loaded = (Loaded) obj;
        return Intrinsics.areEqual(this.currentDate, loaded.currentDate) && Intrinsics.areEqual(this.months, loaded.months);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Example: a months hash of 5 and a date hash of 2 give 5 + 2 * 31 = 67; int overflow
        // wraps.
        return this.months.hashCode() + (this.currentDate.hashCode() * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Loaded(currentDate=" + this.currentDate + ", months=" + this.months + ")";
    }
}
