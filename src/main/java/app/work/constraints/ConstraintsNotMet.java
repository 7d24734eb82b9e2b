/*
 * Carries an integer reason for unmet constraints, with value equality on that reason.
 */
package app.work.constraints;

// Constraints are not met, with the reason code.
public final class ConstraintsNotMet extends ConstraintState {
    public final int reason;

    public ConstraintsNotMet(int reason) {
        this.reason = reason;
    }

    /**
     * A reason of 3 formats as ConstraintsNotMet(reason=3).
     */
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ConstraintsNotMet(reason=");
        sb.append(this.reason);
        sb.append(')');
        return sb.toString();
    }

    public int hashCode() {
        return Integer.hashCode(this.reason);
    }

    /**
     * Two instances are equal exactly when their reasons match, consistent with hashCode using
     * only the reason.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConstraintsNotMet)) {
            return false;
        }
        return this.reason == ((ConstraintsNotMet) obj).reason;
    }
}
