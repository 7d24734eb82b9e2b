/*
 * An immutable value of four network flags, where equality, hashing and text all use every flag.
 */
package app.work.constraints;

// Snapshot of a network state.
public final class NetworkState {
    public final boolean isConnected;
    public final boolean isMetered;
    public final boolean isNotRoaming;
    public final boolean isValidated;

    /**
     * The arguments run connected, validated, metered, not roaming, which differs from the field
     * declaration order, so callers must pass the validated flag second.
     */
    public NetworkState(boolean isConnected, boolean isValidated, boolean isMetered, boolean isNotRoaming) {
        this.isConnected = isConnected;
        this.isValidated = isValidated;
        this.isMetered = isMetered;
        this.isNotRoaming = isNotRoaming;
    }

    /**
     * The flags are folded as 0 or 1 with a multiplier of 31, in constructor order. Connected
     * alone gives 31*31*31 = 29791, and all four true gives 30784.
     */
    public int hashCode() {
        int i = (this.isConnected ? 1 : 0) * 31;
        int i3 = (i + (this.isValidated ? 1 : 0)) * 31;
        int i7 = (i3 + (this.isMetered ? 1 : 0)) * 31;
        return i7 + (this.isNotRoaming ? 1 : 0);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("NetworkState(");
        sb.append("isConnected=");
        sb.append(this.isConnected);
        sb.append(", isValidated=");
        sb.append(this.isValidated);
        String str = ", isMetered=";
        sb.append(str);
        sb.append(this.isMetered);
        sb.append(", isNotRoaming=");
        sb.append(this.isNotRoaming);
        sb.append(")");
        return sb.toString();
    }

    /**
     * All four flags are compared, so two snapshots that differ only in roaming are unequal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NetworkState)) {
            return false;
        }
        NetworkState networkState = (NetworkState) obj;
        if (this.isConnected != networkState.isConnected || this.isValidated != networkState.isValidated || this.isMetered != networkState.isMetered || this.isNotRoaming != networkState.isNotRoaming) {
            return false;
        }
        return true;
    }
}
