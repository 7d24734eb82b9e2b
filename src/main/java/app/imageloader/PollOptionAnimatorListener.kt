/*
 * Pushes each tick of a ValueAnimator into an image poll option view, with the constructor's kind
 * choosing which parts are updated. The animator's value type must match that kind, because the
 * value is cast directly.
 */
package app.imageloader

import android.animation.ValueAnimator
import io.rover.sdk.experiences.classic.blocks.poll.image.ImagePollOptionView

class PollOptionAnimatorListener(private val view: ImagePollOptionView, private val kind: Int) : ValueAnimator.AnimatorUpdateListener{

    override fun onAnimationUpdate(update: ValueAnimator) {
        when(kind){
            0 -> {
                // Kinds 0 and any unmatched kind need a Float animator. For example, 42.7 is
                // truncated by toInt and shown as "42%".
                val percent = update.animatedValue as Float
                view.o_2.text = "${percent.toInt()}%"
                view.m.setBarValue(percent)
            }
            1 -> {
                // Kinds 1 and 2 need an Int animator, or this cast throws.
                val alpha = update.animatedValue as Int
                view.m.setOverlayBarFillAlpha(alpha)

            }
            2 -> {
                val alpha = update.animatedValue as Int
                view.m.setResultFillAlpha(alpha)
            }
            3 -> {
                view.s.setAlpha(update.animatedValue as Float)
            }
            4 -> {
                // Uses the fraction, which runs from 0 to 1, so this kind works with any value
                // type.
                view.t.setAlpha(update.animatedFraction)
                view.o_2.setAlpha(update.animatedFraction)
            }
            else -> {
                val percent = update.animatedValue as Float
                view.o_2.text = "${percent.toInt()}%"
                view.m.setBarValue(percent)
            }
        }

    }
}
