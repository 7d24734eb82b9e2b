/*
 * Builds an in-layout banner with two message lines, an optional error code, an action button and
 * a close icon, inflated from a layout resource. The private constructor is reached only through
 * make, which fills in the text, error code, button type, top offset and retry callback before
 * returning the banner. show then adds the view, and dismiss, called directly or by either button,
 * removes it. Both steps run through post, so they happen later on the UI thread, and isShown
 * reports whether the view currently has a parent.
 */
package com.dranotix.tickets.customui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.dranotix.tickets.R
import com.dranotix.tickets.util.Log

class TmxSnackbar {

    private val parent: ViewGroup
    /**
     * Top margin in pixels applied in show; set by make.
     */
    private var vShift = 0
    /**
     * Run before dismissal when the button is tapped; make stores it only for BUTTON_RETRY.
     */
    private var action: (() -> Unit)? = null

    private constructor(parent: ViewGroup) {
        this.parent = parent

        initTmxSnackbar()
    }

    private val inflater by lazy {
        (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
    }

    /**
     * Inflated with attachToRoot false, so nothing is added to parent until show runs.
     */
    private val view by lazy {
        inflater.inflate(R.layout.tickets_banner_panel, parent, false)
    }

    private val text1View by lazy { view.findViewById<AppCompatTextView>(R.id.tickets_banner_text1)!! }
    private val text2View by lazy { view.findViewById<AppCompatTextView>(R.id.tickets_banner_text2)!! }
    private val errorCodeTxtView by lazy { view.findViewById<AppCompatTextView>(R.id.tickets_banner_error_code_textId)!! }

    private val buttonView by lazy { view.findViewById<AppCompatTextView>(R.id.tickets_banner_button)!! }

    private val closeView by lazy { view.findViewById<ImageView>(R.id.tickets_banner_close)!! }

    private fun initTmxSnackbar() {
        if (parent.context == null) {
            Log.e(BANNERS_TAG, "error creating TmxSnackbar - parent has no context")
            return
        }
        // Setting these listeners is the first access to the lazy views, so the layout is inflated
        // during construction.
        buttonView.setOnClickListener {
            action?.invoke()
            dismiss()
        }

        closeView.setOnClickListener {
            dismiss()
        }
    }

    enum class ButtonType {
        BUTTON_OK,
        BUTTON_RETRY
    }

    private fun setButtonType(buttonType: ButtonType) {
        when (buttonType) {
            // With OK the close icon is hidden, so the button is the only way to dismiss the
            // banner.
            ButtonType.BUTTON_OK -> {
                buttonView.setText(R.string.tickets_okay)
                closeView.visibility = View.GONE
            }
            ButtonType.BUTTON_RETRY -> buttonView.setText(R.string.tickets_operation_retry)
        }
    }

    private fun setCodeError(code: Double) {
        // Zero means no code, and the code view keeps its visibility from the layout; any other
        // value is truncated, e.g. -1.9 shows "Error: -1".
        if(code < 0.0 || code > 0.0) {
            errorCodeTxtView.text = "Error: " + code.toInt()
            errorCodeTxtView.visibility = View.VISIBLE
        }
    }

    private fun setFirstLine(message: String) {
        text1View.text = message
    }

    private fun setSecondLine(message: String) {
        text2View.text = message
    }

    fun dismiss() {
        Log.d(BANNERS_TAG, "Dismiss banner")
        // The parent check makes a dismiss that arrives after the view was already removed do
        // nothing.
        parent.post {
            if (view.parent != null) {
                (view.parent as ViewGroup).removeView(view)
            }
        }
    }

    /**
     * The margin is applied only for FrameLayout and CoordinatorLayout containers; any other
     * container gets the view without vShift and an error log.
     */
    fun show(parent: ViewGroup) {
        parent.post {
            val vg = parent
            vg.addView(view)
            when {
                vg is FrameLayout -> {
                    val lp = view.layoutParams
                    lp as FrameLayout.LayoutParams
                    lp.topMargin = vShift
                    view.layoutParams = lp
                }
                vg is CoordinatorLayout -> {
                    val lp = view.layoutParams
                    lp as CoordinatorLayout.LayoutParams
                    lp.topMargin = vShift
                    view.layoutParams = lp
                }
                else -> Log.e(
                    BANNERS_TAG,
                    "cannot add margin to ${vg.javaClass.name}"
                )
            }
        }
    }

    /**
     * Stays false until the posted addView in show has run, and becomes false again once dismiss's
     * posted removal completes.
     */
    fun isShown(): Boolean {
        return view.parent != null
    }

    companion object {
        const val BANNERS_TAG = "ErrorBanners"

        @JvmStatic
        @JvmOverloads
        fun make(parent: ViewGroup,
                 message1: String,
                 message2: String,
                 codeError: Double,
                 buttonType: ButtonType,
                 vShift: Int,
                 callback: (() -> Unit)? = null): TmxSnackbar {
            val snackbar = TmxSnackbar(parent)

            snackbar.setFirstLine(message1)
            snackbar.setSecondLine(message2)
            snackbar.setCodeError(codeError)
            snackbar.setButtonType(buttonType)
            snackbar.vShift = vShift
            // A callback passed with BUTTON_OK is dropped, so that button only dismisses.
            if(buttonType == ButtonType.BUTTON_RETRY && callback != null) {
                snackbar.action = callback
            }
            return snackbar
        }
    }
}
