/*
 * Value type around an Integer index, whose equality and hashing depend on that index alone.
 */
package nextup.model;

import com.belvolio.mobile.android.sba.widgets.nextup.SelectIndexAction;

public final class NextUpIndex {
    public final Integer index;


    public NextUpIndex(Integer index) {
        this.index = index;
    }

    public final String toString() {
        return "(next_up_index, " + this.index + ")";
    }

    /**
     * A null index makes this throw NullPointerException, so index must be set before the object
     * goes into hashed collections.
     */
    public final int hashCode() {
        return this.index.hashCode() + 1308508666;
    }

    public final boolean equals(Object other) {
        if (other instanceof NextUpIndex) {
            NextUpId nextUpIndexKey = SelectIndexAction.nextUpIndexKey;
            if (nextUpIndexKey.equals(nextUpIndexKey)) {
                Integer otherIndex = ((NextUpIndex) other).index;
                // This also throws on a null index, even when the other index is null too.
                if (this.index.equals(otherIndex)) {
                    return true;
                }
            }
        }
        return false;
    }
}
