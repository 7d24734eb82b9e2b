/*
 * Immutable record of a child measurable with its z index and priority; two records are equal only
 * when all three fields match.
 */
package stack;

import s2.MeasureScope;

import j9.LongHashing;

import uy.Intrinsics;

public final class ZStackChild {
    public final MeasureScope measurable;
    public final int zIndex;
    public final int priority;

    /**
     * No null check is made on the measurable, yet hashCode dereferences it, so hashing requires a
     * non-null measurable.
     */
    public ZStackChild(MeasureScope measurable, int zIndex, int priority) {
        this.measurable = measurable;
        this.zIndex = zIndex;
        this.priority = priority;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ZStackChild)) {
            return false;
        }
        ZStackChild zStackChild = (ZStackChild) obj;
        return Intrinsics.areEqual(this.measurable, zStackChild.measurable) && this.zIndex == zStackChild.zIndex && this.priority == zStackChild.priority;
    }

    @Override
    public final int hashCode() {
        // Combines zIndex with the measurable's hash times 31 through LongHashing.hashCombine,
        // then adds the priority, so all three fields that equals compares feed the hash.
        return Integer.hashCode(this.priority) + LongHashing.hashCombine(this.zIndex, this.measurable.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ZStackChild(measurable=");
        sb.append(this.measurable);
        sb.append(", zIndex=");
        sb.append(this.zIndex);
        sb.append(", priority=");
        // Hands the priority and the closing bracket to LongHashing.appendAndClose to finish the
        // text.
        return LongHashing.appendAndClose(sb, ")", this.priority);
    }
}
