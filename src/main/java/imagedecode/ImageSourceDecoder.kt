/*
 * Decodes the source into a bitmap while holding a permit of the shared semaphore, so the permit
 * count caps how many decodes run at once. The result carries the bitmap and an owner whose
 * close() closes the decoder. The owner resource is closed when decoding ends or throws.
 */
package imagedecode

import android.graphics.Bitmap
import android.graphics.ImageDecoder
import bitmaps.BitmapWrapper
import imageconfig.KcImageConfiguration
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

/**
 * Decodes [source] with [ImageDecoder] while holding a permit of [mutex].
 * The source resource is closed once decoding has finished or failed.
 */
internal class ImageSourceDecoder(
    private val source: ImageDecoder.Source,
    private val sourceDecodedImageOwnerResource: AutoCloseable?,
    private val kcImageConfiguration: KcImageConfiguration,
    private val mutex: Semaphore
) : SuspendableBitmapLoader {
    override suspend fun load(): DecodedImageResult =
        mutex.withPermit {
            // On a nullable receiver, use skips closing when the resource is null.
            sourceDecodedImageOwnerResource.use {
                // The header listener is a lambda, so the owner is passed out through this mutable
                // holder.
                val decodedImageOwner = Ref.ObjectRef<DecodedImageOwner?>()

                val bitmap =
                    ImageDecoder.decodeBitmap(source) { decoder, _, _ ->
                        kcImageConfiguration.configure(decoder)

                        // Keeps the decoder reachable so that the caller can close it later.
                        decodedImageOwner.element = object : DecodedImageOwner {
                            override fun close() {
                                decoder.close()
                            }
                        }
                    }

                DecodedImageResult(
                    bitmap = BitmapWrapper(bitmap),
                    sourceDecodeImageOwner = decodedImageOwner.element
                )
            }
        }
}
