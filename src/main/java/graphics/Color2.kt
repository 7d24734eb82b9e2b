/*
 * Lets Java build, compare and print Compose colours from their packed long values.
 */
package graphics

import androidx.compose.ui.graphics.Color

/**
 * Java's way to Compose's Color value class, whose own members have names Java can't call: a
 * Color is passed around packed in a long, and boxed where an Object is needed.
 */
object Color2 {
    @JvmStatic
    fun box(value: Long): Any = Color(value.toULong())

    @JvmStatic
    fun equalsValue(first: Long, second: Long): Boolean = first == second

    @JvmStatic
    fun describe(value: Long): String = Color(value.toULong()).toString()
}
