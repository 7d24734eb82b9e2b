package calendar;

import java.time.LocalDate;
import java.util.List;

import uy.k_2;

/**
 * State holding the loaded months and the date they are shown against.
 */
public final class Loaded implements CalendarState {
    public final LocalDate currentDate;
    public final List months;

    public Loaded(LocalDate currentDate, List months) {
        // Only months is null-checked; a null currentDate makes hashCode throw.
        k_2.g(months, "months");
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
        LocalDate localDate = loaded.currentDate;
        return k_2.b(this.currentDate, localDate) && k_2.b(this.months, loaded.months);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Here the date hash is the one scaled by 31 and the months hash is added unscaled.
        return this.months.hashCode() + (this.currentDate.hashCode() * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Loaded(currentDate=" + this.currentDate + ", months=" + this.months + ")";
    }
}
