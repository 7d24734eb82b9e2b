/*
 * Builds, for a composable, an AnalyticsTracker over the AnalyticsManager injected through Koin.
 */
package tracking

import analytics.AnalyticsTracker
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.analytics.AnalyticsManager
import org.koin.compose.koinInject

/** An [AnalyticsTracker] over the app's AnalyticsManager, kept across recompositions. */
@Composable
fun rememberAnalyticsTracker(): AnalyticsTracker {
    val analyticsManager = koinInject<AnalyticsManager>()
    // Keyed on the manager, so a new tracker is made only if Koin returns a different instance.
    return remember(analyticsManager) { AnalyticsTracker(analyticsManager) }
}
