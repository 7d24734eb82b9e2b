/*
 * RowHeight holding a fixed double value, which is compared with Double.compare and hashed with
 * Double.hashCode.
 */
package app.layout;

public final class StaticRowHeight extends RowHeight {
    public final double value;

    public StaticRowHeight(double value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StaticRowHeight)) {
            return false;
        }
        StaticRowHeight staticRowHeight = (StaticRowHeight)other;
        return Double.compare(this.value, staticRowHeight.value) == 0;
    }

    @Override
    public final int hashCode() {
        // Double.hashCode XORs the high and low halves of the value's bits; for 1.0 the result is
        // 1072693248.
        return Double.hashCode(this.value);
    }

    @Override
    public final String toString() {
        // Prints as Static(value=...), not under the class name.
        StringBuilder sb = new StringBuilder("Static(value=");
        sb.append(this.value);
        sb.append(")");
        return sb.toString();
    }
}
