/*
 * Stacks an image and a subtitle text vertically in one LinearLayout built in code. setCode
 * renders the barcode through the shared encode function, and setSubtitle shows or hides the text
 * line.
 */
package com.dranotix.presence

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.zxing.BarcodeFormat

/**
 * Shows a text as a PDF417 barcode (drawn with ZXing) with a subtitle line under it.
 */
class Pdf417View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * adjustViewBounds keeps the barcode's aspect ratio when the full-width image is scaled.
     */
    private val barcodeView = ImageView(context).apply { adjustViewBounds = true }
    private val subtitleView = TextView(context).apply {
        gravity = Gravity.CENTER
        // Hidden until a non-blank subtitle is set.
        visibility = GONE
    }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        addView(barcodeView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(subtitleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** Draws [code]; blank text clears the barcode. */
    fun setCode(code: String?) {
        // A null bitmap clears the image. encode is asked for a wide 800 by 240 pixel bitmap.
        barcodeView.setImageBitmap(
            code?.takeIf { it.isNotBlank() }?.let { encode(it, BarcodeFormat.PDF_417, PDF417_WIDTH, PDF417_HEIGHT) }
        )
    }

    /** Shows [subtitle] under the barcode; null or blank hides the line. */
    fun setSubtitle(subtitle: String?) {
        subtitleView.text = subtitle
        subtitleView.visibility = if (subtitle.isNullOrBlank()) GONE else VISIBLE
    }

    private companion object {
        const val PDF417_WIDTH = 800
        const val PDF417_HEIGHT = 240
    }
}
