package app.imageloader

import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.dispatch4.RoundedRect
import app.layout.Border2
import app.layout.ImagePollBlockOption
import fonts.toTypefaceSpec
import io.rover.sdk.experiences.classic.blocks.poll.image.ImagePollOptionView
import layouts.FlexLayouts
import metrics.dpToPx
import metrics.floatDpToPx
import metrics.toColorInt

internal class PollOptionBinder(
    private val option: ImagePollBlockOption,
    private val imageLength: Int,
    private val borderSize: Int,
    private val binder: PollOptionsBinder
) : (ImagePollOptionView) -> Unit {

    /**
     * Apply the [option] onto the specified [view].
     */
    override fun invoke(view: ImagePollOptionView) {
        // For example, imageLength 100 and borderSize 2 give 142. Here 40 is added as is, unlike
        // the 40dp added for absoluteHeight below.
        val containerHeight = imageLength + 40 + borderSize
        // label with image layout
        view.gravity = Gravity.CENTER_VERTICAL
        // apply the option opacity to the base option layout
        view.alpha = option.opacity.toFloat()
        // The option background color set further down replaces this.
        view.setBackgroundColor(Color.TRANSPARENT)

        // build rounded corner border with poll option corner radius (at most half the
        // container height) and border width/color
        val pollOptionBorder = option.border
        // The radius is capped at half the container height, using integer division, so the
        // corners meet instead of overlapping. For example, 142 caps the radius at 71.
        val optionRadius =
            if (pollOptionBorder.radius > containerHeight.toFloat() / 2) containerHeight / 2 else pollOptionBorder.radius
        val border =
            Border2(pollOptionBorder.color, optionRadius, pollOptionBorder.width)

        // clip and apply the border
        view.v = RoundedRect(
            RectF(
                0f,
                0f,
                view.width.toFloat(),
                view.height.toFloat()
            ),
            optionRadius.dpToPx(view.resources.displayMetrics).toFloat(),
            pollOptionBorder.width.dpToPx(view.resources.displayMetrics).toFloat()
        )
        view.n.setBorder(border)

        // inset the content layout by the border width
        val borderWidth = option.border.width.dpToPx(view.resources.displayMetrics)
        // The content is inset by the border width in pixels on every side, so it sits inside the
        // border.
        FlexLayouts.applyFlexLayout(view.l, -1, -1, borderWidth, borderWidth, borderWidth, borderWidth)

        // apply side margins
        view.q.run {
            // The cast requires the parent of q to supply MarginLayoutParams. Otherwise it throws.
            layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                val margins = view.e
                setMargins(margins, 0, margins, 0)
            }
        }


        // set the background color
        view.setBackgroundColor(option.background.color.toColorInt())

        // handle the poll option text field
        val pollOptionText = option.text

        // set text alignment
        view.q.gravity = option.text.alignment.convertToGravity()
        view.r.gravity = option.text.alignment.convertToGravity()
        view.k.apply {
            text = pollOptionText.rawValue
            pollOptionText.font.let {
                textSize = it.size.toFloat()
            }
            setTextColor(pollOptionText.color.toColorInt())

            // apply the initial typeface
            run {
                // The typeface family and style both come from the font weight alone.
                pollOptionText.font.weight.toTypefaceSpec().run {
                    typeface =
                        Typeface.create(family, style)
                }

            }
        }

        // update the result fill color
        val resultFill = Paint().apply {
            FlexLayouts.applyFill(
                paint = this,
                nullableColor = option.resultFillColor.toColorInt(),
                usingStyle = Paint.Style.FILL
            )
        }
        // Bar m draws the result fill with this paint.
        view.m.setFillPaint(resultFill)

        // The image container and image view are both imageLength square. FIT_XY stretches the
        // image to fill it without keeping its aspect ratio.
        view.p.layoutParams = LinearLayout.LayoutParams(imageLength, imageLength)
        view.u.setScaleType(ImageView.ScaleType.FIT_XY)
        view.u.setLayoutParams(RelativeLayout.LayoutParams(imageLength, imageLength))

        // get the absolute width and height
        val absoluteWidth = imageLength + borderSize
        // The 40 here is in dp. For example, at density 2 with imageLength 100 and borderSize 2,
        // the height is 100 + 80 + 2 = 182.
        val absoluteHeight = imageLength + 40f.floatDpToPx(binder.view.resources.displayMetrics) + borderSize
        // get the left and top margins
        val margin = option.leftMargin.dpToPx(binder.view.resources.displayMetrics)
        // similarX holds the top margin in pixels.
        val similarX = option.topMargin.dpToPx(binder.view.resources.displayMetrics)

        // apply the size and margins
        FlexLayouts.applyFlexBounds(
            target = view,
            width = absoluteWidth,
            height = absoluteHeight,
            leftMargin = margin,
            topMargin = similarX
        )
    }}
