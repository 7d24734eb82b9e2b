/*
 * Builds a ticket module view: construction inflates a base layout holding a header container and
 * three MaterialButtons, then reads button colors from the branding and theme utilities. The
 * header setters swap in a given view, image view or layout resource. Each button has a text
 * setter that themes and reveals it, and two click setters. The plain setter passes the clicked
 * view to its listener; the order-selector setter also stores the lambda and wraps the view in
 * ExtraData. On every click, the button text and a side label go to moduleBaseDelegate, if set,
 * before the listener runs.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.google.android.material.button.MaterialButton
import com.squareup.picasso.Picasso
import com.dranotix.tickets.ModuleBaseDelegate
import com.dranotix.tickets.R
import com.dranotix.tickets.TicketsModuleDelegate
import com.dranotix.tickets.util.TMTicketsBrandingColor
import com.dranotix.tickets.util.TMTicketsThemeUtil

class ModuleBase : ConstraintLayout, TicketsSDKModule {

    /**
     * In this class, ExtraData is only built as ExtraData(view), so order stays null on every
     * click path shown here.
     */
    data class ExtraData(
        val view: View,
        val order: TicketsModuleDelegate.Order? = null
    )

    data class TextOverride(
        val text: String,
        val orientation: Orientation? = null
    ) {
        enum class Orientation {
            LEFT,
            CENTER,
            RIGHT
        }

        /**
         * The text is always replaced, but gravity changes only when orientation is non-null, so a
         * null orientation keeps whatever gravity the TextView already had. LEFT and RIGHT map to
         * START and END, which swap sides in right-to-left layouts.
         */
        fun override(textView: TextView) {
            textView.text = text
            orientation?.let {
                textView.gravity = when (it) {
                    Orientation.LEFT -> Gravity.START
                    Orientation.CENTER -> Gravity.CENTER
                    Orientation.RIGHT -> Gravity.END
                }
            }
        }
    }

    /**
     * Each constructor sets just one image source, so the other source field stays null and
     * override applies only the one given.
     */
    class ImageOverride {

        var gradientAlpha: Float? = null
            private set

        var imageDrawableSrc: Int? = null
            private set

        var imageUrl: String? = null
            private set

        /**
         * The URL is loaded through Picasso; a null URL loads nothing. A null gradientAlpha leaves the
         * background unchanged.
         */
        constructor(url: String?, gradientAlpha: Float? = null) {
            this.imageUrl = url
            this.gradientAlpha = gradientAlpha
        }

        constructor(imageDrawableSrc: Int, gradientAlpha: Float? = null) {
            this.imageDrawableSrc = imageDrawableSrc
            this.gradientAlpha = gradientAlpha
        }

        /**
         * Picasso loads the URL asynchronously, resized to 300x300 and center-cropped, while a
         * drawable resource is set at once. As a worked gradient, alpha 0.5 blends each channel to
         * 255 * 0.5 = 127.5, so the bottom color comes out as roughly mid gray.
         */
        fun override(imageView: ImageView) {
            imageUrl?.let { url ->
                Picasso.get()
                        .load(url)
                        .resize(300, 300)
                        .centerCrop()
                        .into(imageView, null)
            }

            imageDrawableSrc?.let { imgId ->
                imageView.setImageDrawable(ContextCompat.getDrawable(imageView.context, imgId))
            }

            // White-to-dark vertical gradient; the alpha sets how far the bottom color leans to black
            gradientAlpha?.let { alpha ->
                imageView.background = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(
                        Color.WHITE,
                        ColorUtils.blendARGB(Color.WHITE, Color.BLACK, alpha)
                    )
                )
            }
        }
    }

    /**
     * Both defaults are overwritten in init.
     */
    private var buttonTextColor: Int = Color.WHITE

    private var buttonBackgroundColor: Int = -0xfd9321

    /**
     * This is the same field that setListener writes, so the two ways of setting the delegate
     * replace each other.
     */
    var moduleBaseDelegate : ModuleBaseDelegate? = null

    /**
     * Only the WithOrderSelector setters store this. The plain right setter replaces the button's
     * click listener but leaves this field holding any earlier lambda.
     */
    var rightClickListenerForOrderSelector : ((extraData: ExtraData) -> Unit)? = null
        private set

    var middleClickListenerForOrderSelector : ((extraData: ExtraData) -> Unit)? = null
        private set

    var leftClickListenerForOrderSelector : ((extraData: ExtraData) -> Unit)? = null
        private set

    /**
     * Every constructor calls init, so inflation and button colors happen whichever constructor
     * the framework or caller uses.
     */
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int, defStyleRes: Int) : super(context, attrs, defStyle, defStyleRes) {
        init()
    }


    /**
     * removeAllViews first, so the container only ever holds the newest header. The cast expects
     * the child to have ConstraintLayout params once added. The constraints pin top, start and end
     * but not bottom, so the header keeps its own height.
     */
    public fun setHeader(view: View) {
        val headerContainer = findViewById<ConstraintLayout>(R.id.tickets_header_container)
        headerContainer.removeAllViews()
        headerContainer.addView(view)

        val layoutParams = view.layoutParams as LayoutParams
        layoutParams.apply {
            topToTop = R.id.tickets_header_container
            startToStart = R.id.tickets_header_container
            endToEnd = R.id.tickets_header_container
        }
        view.layoutParams = layoutParams
    }

    /**
     * This returns the header container, not the inflated root. Passing the container as root
     * attaches the inflated layout to it.
     */
    public fun setHeader(layoutXml: Int): View {
        val headerContainer = findViewById<ConstraintLayout>(R.id.tickets_header_container)
        headerContainer.let {
            it.removeAllViews()
            inflate(it.context, layoutXml, it)
        }
        return headerContainer
    }

    /**
     * Same as the View overload, but adjustViewBounds lets the image's height follow its
     * drawable's aspect ratio within the width given by the start and end constraints.
     */
    public fun setHeader(imageView: ImageView) {
        val headerContainer = findViewById<ConstraintLayout>(R.id.tickets_header_container)
        headerContainer.removeAllViews()
        headerContainer.addView(imageView)

        val layoutParams = imageView.layoutParams as LayoutParams
        layoutParams.apply {
            topToTop = R.id.tickets_header_container
            startToStart = R.id.tickets_header_container
            endToEnd = R.id.tickets_header_container
        }
        imageView.layoutParams = layoutParams
        imageView.adjustViewBounds = true
    }

    private fun inflateView() {
        inflate(context, R.layout.tickets_base_module_layout, this)
    }

    /**
     * Inflation must come first, because every button and header lookup in this class uses
     * findViewById on the inflated layout.
     */
    private fun init() {
        inflateView()
        buttonBackgroundColor = TMTicketsBrandingColor.getBrandingOrTMColor(context)
        buttonTextColor = TMTicketsThemeUtil.getTheme(context).color
    }

    /**
     * valueOf gives one tint for every button state, so pressed and disabled buttons share the
     * same background color.
     */
    private fun setButtonTheme(button: MaterialButton) {
        button.setTextColor(buttonTextColor)
        button.setBackgroundTintList(ColorStateList.valueOf(buttonBackgroundColor))
    }

    fun getFirstButton(): MaterialButton = findViewById(R.id.tickets_module_btn1)

    /**
     * Each text setter reapplies the theme and only ever sets VISIBLE; nothing in this class hides
     * a button again.
     */
    fun setLeftButtonText(text: String) {
        val button = getFirstButton()
        button.let {
            setButtonTheme(it)
            it.visibility = View.VISIBLE
            it.text = text
        }
    }

    /**
     * setOnClickListener replaces any earlier listener, so the plain and order-selector setters
     * for the same button overwrite each other. The cast holds because the clicked view is the
     * button itself.
     */
    fun setLeftClickListener(listener: (view: View) -> Unit) {
        getFirstButton().setOnClickListener { view ->
            moduleBaseDelegate?.userDidPressActionButton(
                    (view as MaterialButton).text.toString(),
                    "LeftClick"
            )
            listener(view)
        }
    }

    /**
     * Defines left action click listener for the module in case it has several orders
     *
     * @param listener click listener
     */
    public fun setLeftClickListenerWithOrderSelector(listener: (extraData: ExtraData) -> Unit) {
        // The stored lambda is the same one the click handler calls with a fresh ExtraData
        // wrapping the button.
        leftClickListenerForOrderSelector = listener
        getFirstButton().setOnClickListener { view ->
            moduleBaseDelegate?.userDidPressActionButton(
                    (view as MaterialButton).text.toString(),
                    "LeftClick"
            )
            listener(ExtraData(view))
        }
    }

    fun setListener(listener: ModuleBaseDelegate) {
        moduleBaseDelegate = listener
    }

    fun setMiddleButtonText(text: String) {
        val button = findViewById<MaterialButton>(R.id.tickets_module_btn2)
        button.let {
            setButtonTheme(it)
            it.visibility = View.VISIBLE
            it.text = text
        }
    }

    /**
     * The delegate receives the exact label "MiddleButton", which is named differently from
     * "LeftClick" and "RightClick"; anything matching on these strings must use them as written.
     */
    fun setMiddleClickListener(listener: (view: View) -> Unit) {
        findViewById<MaterialButton>(R.id.tickets_module_btn2).setOnClickListener { view ->
            moduleBaseDelegate?.userDidPressActionButton(
                    (view as MaterialButton).text.toString(),
                    "MiddleButton"
            )
            listener(view)
        }
    }

    /**
     * Defines middle action click listener for the module in case it has several orders
     *
     * @param listener click listener
     */
    public fun setMiddleClickListenerWithOrderSelector(listener: (extraData: ExtraData) -> Unit) {
        // The delegate report runs before the listener, so a listener that throws has still been
        // reported.
        middleClickListenerForOrderSelector = listener
        findViewById<MaterialButton>(R.id.tickets_module_btn2).setOnClickListener { view ->
            moduleBaseDelegate?.userDidPressActionButton(
                    (view as MaterialButton).text.toString(),
                    "MiddleButton"
            )
            listener(ExtraData(view))
        }
    }

    fun setRightButtonText(text: String) {
        val button = findViewById<MaterialButton>(R.id.tickets_module_btn3)
        button.let {
            setButtonTheme(it)
            it.visibility = View.VISIBLE
            it.text = text
        }
    }

    /**
     * The right button reports the label "RightClick" with its current text, read at click time,
     * so later text changes show up in the report.
     */
    fun setRightClickListener(listener: (view: View) -> Unit) {
        findViewById<MaterialButton>(R.id.tickets_module_btn3).setOnClickListener { view ->
            moduleBaseDelegate?.userDidPressActionButton(
                    (view as MaterialButton).text.toString(),
                    "RightClick"
            )
            listener(view)
        }
    }

    /**
     * Defines right action click listener for the module in case it has several orders
     *
     * @param listener click listener
     */
    public fun setRightClickListenerWithOrderSelector(listener: (extraData: ExtraData) -> Unit) {
        // As with the left and middle buttons, calling setRightClickListener afterwards replaces
        // this click handler but leaves rightClickListenerForOrderSelector set.
        rightClickListenerForOrderSelector = listener
        findViewById<MaterialButton>(R.id.tickets_module_btn3).setOnClickListener { view ->
            moduleBaseDelegate?.userDidPressActionButton(
                    (view as MaterialButton).text.toString(),
                    "RightClick"
            )
            listener(ExtraData(view))
        }
    }
}
