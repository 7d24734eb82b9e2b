/*
 * Value holding a list of DayModel entries and a label. Equality, hash and text form come from
 * both fields, and a different day order makes a different Month.
 */
package calendar;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class Month {
    public final List<DayModel> days;
    public final String yearMonthLabel;

    public Month(List<DayModel> days, String yearMonthLabel) {
        // The label isn't checked, yet hashCode calls yearMonthLabel.hashCode(), so hashing needs
        // a non-null label.
        Intrinsics.checkNotNullParameter(days, "days");
        this.days = days;
        this.yearMonthLabel = yearMonthLabel;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Month)) {
            return false;
        }
        Month month = (Month) obj;
        return Intrinsics.areEqual(this.days, month.days) && Intrinsics.areEqual(this.yearMonthLabel, month.yearMonthLabel);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Here days gets the factor 31: days hash 3 and label hash 10 give 10 + 3 * 31 = 103.
        return this.yearMonthLabel.hashCode() + (this.days.hashCode() * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Month(days=" + this.days + ", yearMonthLabel=" + this.yearMonthLabel + ")";
    }
}
