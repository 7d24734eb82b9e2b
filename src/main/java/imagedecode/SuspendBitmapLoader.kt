package imagedecode

import imageconfig.KcImageConfiguration
import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

/**
 * Decodes [wrapped] in an interruptible blocking call while holding a permit of [mutex],
 * so that only a limited number of decodes run at the same time.
 */
class SuspendBitmapLoader(
    private val wrapped: BitmapSource,
    private val kcImageConfiguration: KcImageConfiguration,
    private val mutex: Semaphore,
    private val originalSource: DecodedImageOwner?
) : SuspendableBitmapLoader {
    override suspend fun load(): DecodedImageResult {
        mutex.withPermit {
            // runInterruptible lets cancellation interrupt the blocking decode. The permit is
            // released when this returns or throws.
            return runInterruptible { wrapped.decode(kcImageConfiguration, originalSource) }
        }
    }
}
