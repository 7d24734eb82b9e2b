/*
 * Writes the given bitmap into the given file as a JPEG at the highest quality setting, 100.
 */
package app.nextup.widget

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

class BitmapSaver(
    private val imageFile: File,
    private val bitmap: Bitmap,
) {
    suspend fun save() {
        val out = FileOutputStream(imageFile)
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
        out.close()
    }
}
