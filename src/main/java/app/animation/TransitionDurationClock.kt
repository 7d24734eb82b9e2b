/*
 * Computes how long running transitions take and reports whichever is larger, that or a fallback.
 * getIterationDuration turns each transition's infinite repeatable spec into nanoseconds, doubling
 * the second term in reverse mode. getTransitionDurationMillis takes the maximum over the clock's
 * transitions and rounds it up to milliseconds. getDuration compares that result with
 * fallbackDuration.
 */
package app.animation

import e0.InfiniteRepeatableSpec
import e0.RepeatMode
import e0.i0_2
import q3.x_2

class TransitionDurationClock(
    val clock: x_2,
    val fallbackDuration: () -> Long,
) : DurationClock {

    companion object {

        fun getIterationDuration(transition: i0_2): Long {
            // The cast throws ClassCastException if the transition's spec is not an
            // InfiniteRepeatableSpec.
            val data = transition.h as InfiniteRepeatableSpec<Any?>
            // A reversed iteration runs forth and back
            val repeat = 2
                .takeIf { data.b == RepeatMode.Reverse }
                ?: 1
            val animation = data.a.a(transition.f)
            // milliseconds to nanoseconds
            return (animation.w()
                .toLong() + repeat * animation.C()) * 1_000_000L
        }
    }

    override fun getDuration(): Long {
        return maxOf(getTransitionDurationMillis(), fallbackDuration())
    }

    fun getTransitionDurationMillis(): Long {
        val tongueIterator = clock.a.a.h().iterator()
        val suspendIntIterator = if (tongueIterator.hasNext()) {
            val transition = tongueIterator.next()
            var endTangentInverseOfShellWindingAxil = getIterationDuration(transition)
            while (tongueIterator.hasNext()) {
                val transition1 = tongueIterator.next()
                val startAngle = getIterationDuration(transition1)
                if (endTangentInverseOfShellWindingAxil < startAngle) {
                    endTangentInverseOfShellWindingAxil = startAngle
                }
            }
            endTangentInverseOfShellWindingAxil
        } else {
            null
        }
        // With no transitions the result is 0; for example, 1_500_000 ns becomes (1_500_000 +
        // 999_999) / 1_000_000 = 2 ms.
        val duration = suspendIntIterator ?: 0L
        // nanoseconds to milliseconds, rounded up
        return (duration + 999_999) / 1_000_000
    }
}
