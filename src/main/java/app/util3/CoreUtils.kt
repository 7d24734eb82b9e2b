/*
 * Stateless helpers for the image loading code. They cover waiting for a started lifecycle,
 * guessing a MIME type from a URL, turning a Drawable into a Bitmap of the computed target size,
 * emptying directories through okio, making read-only snapshots of collections and choosing the
 * drawable for an error result.
 */
package app.util3

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.webkit.MimeTypeMap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import app.imagedecode.LayerModifierSurface
import app.imagerequest.ErrorResult
import app.imagerequest.Failure
import app.imagerequest.Request
import app.imagesize.ResizeDimensions
import app.imagesize.ResizeMode
import java.io.FileNotFoundException
import java.io.IOException
import java.util.Collections
import kotlin.math.roundToInt
import kotlinx.coroutines.suspendCancellableCoroutine
import okio.FileSystem
import okio.Path

internal object CoreUtils {

    /**
     * Returns at once when the lifecycle is STARTED or later; otherwise it suspends until the
     * continuation given to StateCallback is resumed.
     */
    suspend fun Lifecycle.awaitWithCleanup() {
        if (this.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            return
        }
        // Held outside the suspend block so the finally clause can remove the observer after
        // resumption, cancellation or an exception.
        var observer: LifecycleObserver? = null
        try {
            suspendCancellableCoroutine { continuation ->
                val newObserver = StateCallback(continuation, 0)
                observer = newObserver
                this.addObserver(newObserver)
            }
        } finally {
            observer?.let { this.removeObserver(it) }
        }
    }

    fun getMimeType(url: String): String? {
        if (url.isBlank()) return null
        // Drops the fragment, then the query, then keeps the last path segment's text after its
        // final dot. For example, a/b/Photo.JPG?w=1#top gives jpg, and dir.v2/file gives null.
        val extension = url.substringBefore('#').substringBefore('?').substringAfterLast('/').substringAfterLast('.', "")
            .takeIf { it.isNotBlank() }?.lowercase() ?: return null
        // The platform table is tried first; MimeTypes.EXTENSION_TO_MIME_TYPE is used only for
        // extensions the platform does not know.
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: MimeTypes.EXTENSION_TO_MIME_TYPE[extension]
    }

    fun drawableToBitmap(
        drawable: Drawable,
        bitmapConfig: Bitmap.Config?,
        size: ResizeDimensions,
        scale: ResizeMode,
        allowInexactSize: Boolean,
    ): Bitmap {
        if (drawable is BitmapDrawable) {
            val bitmap = drawable.bitmap
            // A Canvas cannot draw into a HARDWARE bitmap, so HARDWARE or null becomes ARGB_8888.
            // A HARDWARE source therefore never matches here and is redrawn.
            val safeConfig = bitmapConfig?.takeIf { it != Bitmap.Config.HARDWARE }
                ?: Bitmap.Config.ARGB_8888
            if (bitmap.config == safeConfig) {
                if (allowInexactSize) {
                    return bitmap
                }
                val computedSize = LayerModifierSurface.computeTargetSize(
                    bitmap.width, bitmap.height, size, scale, ResizeDimensions.MAX_SIZE
                )
                // computeTargetSize packs the width into the upper 32 bits and the height into the
                // lower 32.
                val safeWidth = computedSize shr 32
                val safeHeight = computedSize and 0xFFFFFFFFL
                // The existing bitmap is reused only when no scaling at all is needed.
                if (LayerModifierSurface.computeSizeMultiplier(
                        bitmap.width, bitmap.height, safeWidth.toInt(), safeHeight.toInt(), scale
                    ) == 1.0
                ) {
                    return bitmap
                }
            }
        }

        val mutableDrawable = drawable.mutate()
        // Non-positive sizes fall back to 512 per side.
        val width = DrawableSizes.widthOf(mutableDrawable).takeIf { it > 0 } ?: 512
        val height = DrawableSizes.heightOf(mutableDrawable).takeIf { it > 0 } ?: 512
        val computedSize = LayerModifierSurface.computeTargetSize(width, height, size, scale, ResizeDimensions.MAX_SIZE)
        val safeWidth = computedSize shr 32
        val safeHeight = computedSize and 0xFFFFFFFFL
        val multiplier = LayerModifierSurface.computeSizeMultiplier(width, height, safeWidth.toInt(), safeHeight.toInt(), scale)
        // Output size is the source size times the multiplier, rounded: 200 by 100 with 1.5 gives
        // 300 by 150.
        val bitmap = Bitmap.createBitmap(
            (width * multiplier).roundToInt(),
            (multiplier * height).roundToInt(),
            bitmapConfig?.takeIf { it != Bitmap.Config.HARDWARE } ?: Bitmap.Config.ARGB_8888
        )

        // The bounds are saved and restored so the caller's drawable keeps its layout after being
        // drawn at bitmap size.
        val left = mutableDrawable.bounds.left
        val top = mutableDrawable.bounds.top
        val right = mutableDrawable.bounds.right
        val bottom = mutableDrawable.bounds.bottom
        mutableDrawable.setBounds(0, 0, bitmap.width, bitmap.height)
        mutableDrawable.draw(Canvas(bitmap))
        mutableDrawable.setBounds(left, top, right, bottom)

        return bitmap
    }

    /**
     * Empties the directory but leaves path itself in place, and a missing directory is a no-op.
     * Subdirectories are emptied before they are deleted. After a failure the loop keeps going and
     * rethrows only the first IOException once every child has been tried.
     */
    fun deleteRecursively(path: Path, fs: FileSystem) {
        val children = try {
            fs.list(path)
        } catch (_: FileNotFoundException) {
            return
        }

        var firstException: IOException? = null
        for (child in children) {
            try {
                if (fs.metadata(child).isDirectory) deleteRecursively(child, fs)
                fs.delete(child)
            } catch (e: IOException) {
                if (firstException == null) firstException = e
            }
        }
        if (firstException != null) throw firstException
    }

    fun deleteQuietly(path: Path, fs: FileSystem) {
        if (fs.exists(path)) return
        val sink = fs.sink(path, false)
        try {
            sink.close()
        } catch (c: RuntimeException) {
            throw c
        } catch (_: Exception) {

        }
    }

    fun isIntBoundary(value: Int): Boolean {
        return value == Int.MIN_VALUE || value == Int.MAX_VALUE
    }

    fun <T> toImmutableList(list: List<T>): List<T> {
        return when (list.size) {
            // Empty and single-element inputs get compact lists. Larger ones are copied first, so
            // later changes to the argument are not seen.
            0 -> emptyList()
            1 -> listOf(list.first())
            else -> Collections.unmodifiableList(ArrayList(list))
        }
    }

    fun <K, V> toImmutableMap(map: Map<K, V>): Map<K, V> {
        // Follows the same scheme as the list version, and the LinkedHashMap copy keeps the
        // input's iteration order.
        return when (map.size) {
            0 -> emptyMap()
            1 -> {
                val entry = map.entries.first()
                Collections.singletonMap(entry.key, entry.value)
            }
            else -> Collections.unmodifiableMap(LinkedHashMap(map))
        }
    }

    fun buildErrorResult(request: Request, throwable: Throwable): ErrorResult {
        // A Failure tries the not-found drawables first, then the general ones, and the first
        // non-null result wins. Other throwables go straight to loader and then the default
        // fallback.
        val drawable =
            if (throwable is Failure) {
                request.notFoundLoader.invoke(request) ?: request.defaults.notFoundDefault.invoke(request)
                    ?: request.loader.invoke(request) ?: request.defaults.fallback.invoke(request)
            } else {
                request.loader.invoke(request) ?: request.defaults.fallback.invoke(request)
            }

        return ErrorResult(drawable, request, throwable)
    }
}
