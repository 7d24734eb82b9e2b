/*
 * Runs BlurTransformation on a synthetic 80×40 bitmap whose left half is black and right half
 * white. The result must be half-size in each dimension, and the sharp middle edge must be
 * softened into intermediate greys.
 */
package app.blur

import android.graphics.Bitmap
import android.graphics.Color
import coil3.size.Size
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The artist overlay's blurred banner (a Coil transformation of the wide layout's backdrop): the image is halved and stack-blurred. */
@RunWith(RobolectricTestRunner::class)
class BlurTransformationTest {
    @Test
    fun theBannerIsHalvedAndAHardEdgeIsSpreadAcrossIt() {
        val input = Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888)
        for (x in 0 until 80) for (y in 0 until 40) input.setPixel(x, y, if (x < 40) Color.BLACK else Color.WHITE)
        // transform is a suspend function, so runBlocking calls it; Size.ORIGINAL asks for no
        // target size.
        val out = runBlocking { BlurTransformation().transform(input, Size.ORIGINAL) }
        assertEquals(40, out.width)
        assertEquals(20, out.height)
        // Either side of the former edge now holds a grey between black and white.
        val left = Color.red(out.getPixel(19, 10))
        val right = Color.red(out.getPixel(20, 10))
        assertTrue("edge not blurred: $left, $right", left in 1..254 && right in 1..254)
    }
}
