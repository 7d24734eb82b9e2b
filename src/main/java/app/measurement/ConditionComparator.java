/*
 * Orders Candidate objects for sorting, always placing ArtistAction entries after every other
 * kind. The remaining entries are ordered by their sort keys when no evaluator is set, or by the
 * numeric result the evaluator returns for the pair.
 */
package app.measurement;

import app.util4.AuthConfig;
import java.util.Arrays;
import java.util.Comparator;

public final class ConditionComparator implements Comparator {
    public final ObserverSlot evaluator;
    public final AuthConfig pinnedIdentity;

    public ConditionComparator(ObserverSlot observerSlot, AuthConfig authConfig) {
        this.evaluator = observerSlot;
        this.pinnedIdentity = authConfig;
    }

    @Override // java.util.Comparator
    public final int compare(Object left, Object right) {
        Candidate first = (Candidate) left;
        Candidate second = (Candidate) right;
        // ArtistAction entries sort after all others
        if (first instanceof ArtistAction) {
            // Two ArtistAction entries compare as equal, so their relative order is left to the
            // sort.
            return !(second instanceof ArtistAction) ? 1 : 0;
        }
        if (second instanceof ArtistAction) {
            return -1;
        }
        ObserverSlot observerSlot = this.evaluator;
        // The evaluator receives the pinned identity and the two-item list [first, second]. Its
        // value is converted to long and then narrowed to int, and the sign of that int decides
        // which candidate comes first.
        return observerSlot == null ? first.getSortKey().compareTo(second.getSortKey()) : (int) Image.toLong(observerSlot.evaluate(this.pinnedIdentity, Arrays.asList(first, second)).getValue());
    }
}
