/*
 * Matcher that records the span containing a fixed index.
 */
package app.media;

public final class IndexRangeMatcher implements CharRangeMatcher {
    public final int index;
    public int matchEnd = -1;
    public int matchStart = -1;

    public IndexRangeMatcher(int i) {
        this.index = i;
    }

    @Override
    public final Object getResult() {
        return this;
    }

    @Override
    public final boolean matches(CharSequence charSequence, int i, int i2, MatchContext matchContext) {
        int i4 = this.index;
        // The span counts as containing index when start <= index < end. Example, index 5: span 3
        // to 8 is recorded and false is returned, span 0 to 4 returns true, and span 6 to 9
        // returns false.
        if (i <= i4 && i4 < i2) {
            this.matchStart = i;
            this.matchEnd = i2;
            return false;
        }
        if (i2 <= i4) {
            return true;
        }
        return false;
    }
}
