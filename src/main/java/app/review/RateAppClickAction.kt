package app.review

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException
import app.analytics.AnalyticsManager

class RateAppClickAction(
    private val coroutineScope: CoroutineScope,
    private val analyticsManager: AnalyticsManager,
    private val onRateAppClick: suspend () -> Unit,
    private val onDismiss: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // The click returns at once; the event is logged, then the rating flow runs, then
        // dismissal follows, all in that order inside the launched coroutine.
        coroutineScope.launch {
            analyticsManager.logEvent("rate_app_prompt_yes")
            try {
                onRateAppClick()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // The rating flow could not run; the prompt is still dismissed below.
            }
            // Reached even if onRateAppClick fails, so the prompt closes either way.
            onDismiss()
        }
    }
}
