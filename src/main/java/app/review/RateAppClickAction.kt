package app.review

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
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
            onRateAppClick()
            // Not reached if onRateAppClick throws, so the prompt stays open on failure.
            onDismiss()
        }
    }
}
