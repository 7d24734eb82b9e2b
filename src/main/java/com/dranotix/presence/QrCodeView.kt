/*
 * Renders text as a square QR bitmap and passes size, draw, visibility and detach events to
 * QRCodeAnimator, which paints over the image when animation is enabled. The file also holds
 * encode, which turns a ZXing bit matrix into a Bitmap; Pdf417View uses it as well.
 */
package com.dranotix.presence

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.widget.ImageView
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.common.BitMatrix

/**
 * Shows a text as a QR code (drawn with ZXing), optionally with the running border of QRCodeAnimator.
 */
class QrCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {

    private val animator = QRCodeAnimator(this)
    private var animationEnabled = false

    /** Draws [code]; blank text clears the view. */
    fun setCode(code: String?) {
        setImageBitmap(code?.takeIf { it.isNotBlank() }?.let { encode(it, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE) })
    }

    fun setAnimationEnabled(enabled: Boolean) {
        animationEnabled = enabled
        // The animator receives VISIBLE only when animation is enabled and the view and all its
        // ancestors are shown; in every other case it receives GONE.
        animator.onVisibilityChanged(if (enabled && isShown) VISIBLE else GONE)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The animator is reset with the new width and height on every resize.
        animator.resetAnimation(w, h)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (animationEnabled) animator.drawRoundRect(canvas)
    }

    override fun onVisibilityChanged(changedView: android.view.View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Visibility changes reach the animator only after animation has been enabled.
        if (animationEnabled) animator.onVisibilityChanged(visibility)
    }

    override fun onDetachedFromWindow() {
        animator.onDetachedFromWindow()
        super.onDetachedFromWindow()
    }

    private companion object {
        const val QR_SIZE = 512
    }
}

/**
 * Encodes [text] in the barcode [format] and paints it black on white.
 */
internal fun encode(text: String, format: BarcodeFormat, width: Int, height: Int): Bitmap {
    val matrix: BitMatrix = MultiFormatWriter().encode(
        text, format, width, height, mapOf(EncodeHintType.MARGIN to 1, EncodeHintType.CHARACTER_SET to "UTF-8")
    )
    // The bitmap takes its size from the returned matrix, not from the requested width and height.
    val pixels = IntArray(matrix.width * matrix.height)
    for (y in 0 until matrix.height) {
        for (x in 0 until matrix.width) {
            // Pixels are indexed by row, so (x, y) sits at y * width + x. For example, in a matrix
            // 512 wide, (3, 2) lands at index 1027.
            pixels[y * matrix.width + x] = if (matrix[x, y]) Color.BLACK else Color.WHITE
        }
    }
    return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
}
