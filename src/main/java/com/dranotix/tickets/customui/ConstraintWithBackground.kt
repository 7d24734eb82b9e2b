/*
 * Provides a ConstraintLayout whose background is a rounded rectangle filled with a solid color.
 * The color and radius are read from XML attributes at construction, and setCustomBackground can
 * replace them later. After building the background, construction installs a touch listener that
 * tints whatever drawable is the background while a finger is down, and removes the tint on
 * release or cancel.
 */
package com.dranotix.tickets.customui

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.dranotix.tickets.R

@SuppressLint("ClickableViewAccessibility")
class ConstraintWithBackground @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    init {
        // Attributes absent from the XML fall back to the defaults chosen in setAttributes.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ConstraintWithBackground)

        setAttributes(typedArray)

        // Darkens the background while the view is pressed
        setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // The listener is attached to this view only, so the cast matches the
                    // receiver, and it tints the drawable that is the background at that moment,
                    // including one set later by setCustomBackground.
                    val me = view as ConstraintWithBackground
                    // SRC_ATOP paints the filter color only over pixels the drawable already
                    // draws, so the transparent rounded corners stay untinted.
                    me.background.setColorFilter(
                        BlendModeColorFilterCompat.createBlendModeColorFilterCompat(0x77000000, BlendModeCompat.SRC_ATOP)
                    )
                    me.invalidate()
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    val me = view as ConstraintWithBackground
                    me.background.clearColorFilter()
                    me.invalidate()
                }
            }
            // Returning false leaves the event unconsumed, so clicks and other handlers still
            // receive it; ACTION_CANCEL clears the dark filter the same way as ACTION_UP.
            false
        }
    }

    @JvmOverloads
    fun setCustomBackground(color: Int = Color.BLACK, rad: Int = KRad) {
        // RoundRectShape takes eight values, an x and a y radius for each corner; setting all
        // eight to rad gives evenly rounded corners, e.g. rad 8 gives 8-pixel circular corners,
        // and null inset and inner radii give a solid fill with no hole.
        val shape = floatArrayOf(
            rad.toFloat(), rad.toFloat(),
            rad.toFloat(), rad.toFloat(),
            rad.toFloat(), rad.toFloat(),
            rad.toFloat(), rad.toFloat()
        )
        val roundRadius = RoundRectShape(shape, null, null)

        ShapeDrawable(roundRadius).run {
            paint.color = color
            // Inside run, this is the ShapeDrawable and background is the view's property, so any
            // previous background, along with any press tint on it, is replaced.
            background = this
        }
    }

    private fun setAttributes(typedArray: TypedArray) {

        // A cornerRadius given in XML is converted to whole pixels for the screen density, but the
        // KRad fallback is returned unchanged as a raw pixel count.
        val rad = typedArray.getDimensionPixelSize(R.styleable.ConstraintWithBackground_cornerRadius,
                KRad
        )

        val bgColor = typedArray.getColor(
                R.styleable.ConstraintWithBackground_boxBackgroundColor,
                Color.BLACK
        )

        setCustomBackground(bgColor, rad)
    }

    companion object {
        /**
         * Default corner radius in pixels, shared by setCustomBackground and the missing-attribute
         * case.
         */
        private const val KRad = 8
    }
}
