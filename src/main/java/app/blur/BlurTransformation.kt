/*
 * Blurs a bitmap as a Coil Transformation. transform halves the image size, makes a mutable copy,
 * then runs a two-pass stack blur with a fixed radius of 30. The horizontal pass reads packed
 * pixels row by row and writes blurred channel values into the r, g and b arrays. The vertical
 * pass reads those arrays column by column and writes the final colours back into pixels, which
 * are then stored in the copy. Equality, hash and cacheKey use no instance state, so every
 * instance counts as the same transformation for caching.
 */
package app.blur

import android.graphics.Bitmap
import coil3.size.Size
import coil3.transform.Transformation
import com.fullstory.FS
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class BlurTransformation () : Transformation() {
  /**
   * The suffix matches the fixed radius used in transform, so cached results are keyed to this
   * blur strength.
   */
  override val cacheKey = "${javaClass.name}-30"

  // Downscales the bitmap and applies a stack blur; falls back to the input when no blur is produced.
  override suspend fun transform(bitmap: Bitmap, size: Size) : Bitmap =
    withContext(Dispatchers.Default) {
      val scaleFactor = 0.5f
      val radius = 30
      val scaledInput : Bitmap =
        Bitmap.createScaledBitmap(bitmap, (bitmap.width * scaleFactor).roundToInt(), (bitmap.height * scaleFactor).roundToInt(), false)
      // setPixels needs a mutable bitmap, hence the mutable copy; the !! throws if the scaled
      // bitmap reports no config.
      val out : Bitmap = scaledInput.copy(scaledInput.config!!, true)

      if (radius < 1) {
        null
      } else {
        val w = out.width
        val h = out.height
        val wm = w - 1
        val hm = h - 1
        val pixels = IntArray(w * h)
        out.getPixels(pixels, 0, w, 0, 0, w, h)
        val wh = w * h
        // div is the window length, 61 pixels for radius 30.
        val div = radius + radius + 1
        val r = IntArray(wh)
        val g = IntArray(wh)
        val b = IntArray(wh)
        // vmin caches clamped source positions, column indices in the first pass and row offsets
        // in the second; each is filled on the first row or column and reused for the rest.
        val vmin = IntArray(max(w, h))
        val divsum = (div + 1) shr 1
        // Weights run 1, 2, …, 31, …, 2, 1 and sum to 31*31 = 961, so dv[sum] is sum/961, the
        // weighted average; the largest possible sum, 255*961, still falls inside the 256*961
        // table.
        val dv = IntArray(256 * divsum * divsum) { i -> i / (divsum * divsum)}
        var rsum: Int
        var gsum: Int
        var bsum: Int
        var x: Int
        var y: Int
        var i: Int
        var p: Int
        var yp: Int
        var yi = 0
        var yw = 0
        // Circular buffer holding the channels of the div pixels currently inside the window.
        val stack = Array(div) { IntArray(3) }
        var stackpointer : Int
        val r1 = radius + 1
        var stackstart: Int
        var rbs: Int
        var routsum: Int
        var goutsum: Int
        var boutsum: Int
        var rinsum: Int
        var ginsum: Int
        var binsum: Int
        // Horizontal pass: blur each row into r, g, b
        y = 0
        while (y < h) {
          rinsum = 0
          ginsum = rinsum
          binsum = ginsum
          routsum = binsum
          goutsum = routsum
          boutsum = goutsum
          rsum = boutsum
          gsum = rsum
          bsum = gsum
          // Seeds the window for this row: taps left of the image clamp to column 0 and taps right
          // of it clamp to wm, so edge pixels are repeated. The out-sums collect the centre and
          // left half, the in-sums the right half.
          i = -radius
          while (i <= radius) {
            p = pixels[yi + min(wm, max(i, 0))]
            stackpointer = i + radius
            stack[stackpointer][0] = (p and 0xff0000) shr 16
            stack[stackpointer][1] = (p and 0x00ff00) shr 8
            stack[stackpointer][2] = p and 0x0000ff
            rbs = r1 - abs(i)
            rsum += stack[stackpointer][0] * rbs
            gsum += stack[stackpointer][1] * rbs
            bsum += stack[stackpointer][2] * rbs
            if (i > 0) {
              rinsum += stack[stackpointer][0]
              ginsum += stack[stackpointer][1]
              binsum += stack[stackpointer][2]
            } else {
              routsum += stack[stackpointer][0]
              goutsum += stack[stackpointer][1]
              boutsum += stack[stackpointer][2]
            }
            i += 1
          }
          stackpointer = radius
          x = 0
          // Each step emits the average, removes one weight from every left-half pixel, swaps the
          // leaving pixel for the one at x+radius+1, adds one weight to every right-half pixel,
          // and moves the new centre from the in-sums to the out-sums.
          while (x < w) {
            r[yi] = dv[rsum]
            g[yi] = dv[gsum]
            b[yi] = dv[bsum]
            rsum -= routsum
            gsum -= goutsum
            bsum -= boutsum
            stackstart = stackpointer - radius + div
            stackstart %= div
            routsum -= stack[stackstart][0]
            goutsum -= stack[stackstart][1]
            boutsum -= stack[stackstart][2]
            if (y == 0) {
              // E.g. w=100, x=80 gives min(111, 99) = 99, so the last column repeats.
              vmin[x] = min(x + radius + 1, wm)
            }
            p = pixels[yw + vmin[x]]
            stack[stackstart][0] = (p and 0xff0000) shr 16
            stack[stackstart][1] = (p and 0x00ff00) shr 8
            stack[stackstart][2] = p and 0x0000ff
            rinsum += stack[stackstart][0]
            ginsum += stack[stackstart][1]
            binsum += stack[stackstart][2]
            rsum += rinsum
            gsum += ginsum
            bsum += binsum
            stackpointer = ++stackpointer % div
            routsum += stack[stackpointer % div][0]
            goutsum += stack[stackpointer % div][1]
            boutsum += stack[stackpointer % div][2]
            rinsum -= stack[stackpointer % div][0]
            ginsum -= stack[stackpointer % div][1]
            binsum -= stack[stackpointer % div][2]
            ++yi
            ++x
          }
          yw += w
          ++y
        }
        // Vertical pass: blur each column and write back into pixels, keeping alpha
        x = 0
        while (x < w) {
          rinsum = 0
          ginsum = rinsum
          binsum = ginsum
          routsum = binsum
          goutsum = routsum
          boutsum = goutsum
          rsum = boutsum
          gsum = rsum
          bsum = gsum
          // yp starts 30 rows above the top; max(0, yp) clamps those taps to row 0.
          yp = -radius * w
          i = -radius
          while (i <= radius) {
            yi = max(0, yp) + x
            stackstart = radius + i
            stack[stackstart][0] = r[yi]
            stack[stackstart][1] = g[yi]
            stack[stackstart][2] = b[yi]
            rbs = r1 - abs(i)
            rsum += r[yi] * rbs
            gsum += g[yi] * rbs
            bsum += b[yi] * rbs
            if (i > 0) {
              rinsum += stack[stackstart][0]
              ginsum += stack[stackstart][1]
              binsum += stack[stackstart][2]
            } else {
              routsum += stack[stackstart][0]
              goutsum += stack[stackstart][1]
              boutsum += stack[stackstart][2]
            }
            // Stops yp at the last row. E.g. h=10: after 39 steps yp = 9*w, and it stays there for
            // the remaining taps.
            if (i < hm) {
              yp += w
            }
            ++i
          }
          yi = x
          stackpointer = radius
          y = 0
          while (y < h) {
            // -0x1000000 is the 0xFF000000 alpha mask, so the source alpha is kept while the three
            // colour bytes are replaced.
            pixels[yi] = -0x1000000 and pixels[yi] or (dv[rsum] shl 16) or (dv[gsum] shl 8) or dv[bsum]
            rsum -= routsum
            gsum -= goutsum
            bsum -= boutsum
            stackstart = stackpointer - radius + div
            stackstart %= div
            routsum -= stack[stackstart][0]
            goutsum -= stack[stackstart][1]
            boutsum -= stack[stackstart][2]
            if (x == 0) {
              // Stores a row offset (row times w), unlike the column index kept in the first pass.
              vmin[y] = min(y + r1, hm) * w
            }
            p = x + vmin[y]
            stack[stackstart][0] = r[p]
            stack[stackstart][1] = g[p]
            stack[stackstart][2] = b[p]
            rinsum += stack[stackstart][0]
            ginsum += stack[stackstart][1]
            binsum += stack[stackstart][2]
            rsum += rinsum
            gsum += ginsum
            bsum += binsum
            stackpointer = ++stackpointer % div
            routsum += stack[stackpointer][0]
            goutsum += stack[stackpointer][1]
            boutsum += stack[stackpointer][2]
            rinsum -= stack[stackpointer][0]
            ginsum -= stack[stackpointer][1]
            binsum -= stack[stackpointer][2]
            yi += w
            ++y
          }
          ++x
        }
        out.setPixels(pixels, 0, w, 0, 0, w, h)
        FS.bitmap_recycle(scaledInput)
        // The blurred copy is the result.
        out
      }
    } ?: bitmap

  /**
   * Any two instances are equal, consistent with the constant hashCode and cacheKey.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    return other is BlurTransformation
  }

  override fun hashCode(): Int = 30.hashCode()

  override fun toString(): String = "Transformation(cacheKey=$cacheKey)"
}
