/*
 * Holds a horizontal and a vertical int, comparing and printing each through HorizontalAlignment
 * and VerticalAlignment helpers while hashing the raw ints.
 */
package app.glance.layout

class Alignment(
    val horizontal: Int,
    val vertical: Int,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Null or any other type returns false here, before the cast below.
        if (other?.javaClass != Alignment::class.java) return false

        other as Alignment

        if (!HorizontalAlignment.equalsImpl(horizontal, other.horizontal)) return false
        if (!VerticalAlignment.equalsImpl(vertical, other.vertical)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = horizontal.hashCode()
        // Int.hashCode() is the value itself, so Offset hashes to 31 * 1 + 2 = 33.
        result = 31 * result + vertical.hashCode()
        return result
    }

    override fun toString(): String {
        return "Alignment(horizontal=${HorizontalAlignment.toStringImpl(horizontal)}, vertical=${VerticalAlignment.toStringImpl(
            vertical
        )})"
    }

    companion object {
        @JvmField
        val Origin: Alignment = Alignment(0, 0)

        @JvmField
        val Offset: Alignment = Alignment(1, 2)
    }
}
