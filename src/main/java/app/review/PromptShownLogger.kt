/*
 * Logs one analytics event marking that the rate-app prompt was displayed.
 */
package app.review

import app.analytics.AnalyticsManager

class PromptShownLogger(
    private val analyticsManager: AnalyticsManager
) {
    suspend operator fun invoke() {
        analyticsManager.logEvent("rate_app_prompt_displayed")
    }
}
