/*
 * Logs screen views: a page calls LogPagePresented, which gets the AnalyticsManager from Koin and
 * logs the page's id with its params.
 */
package analytics

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.analytics.AnalyticsManager
import org.koin.compose.koinInject

/** The pages logged as screen views, by the name analytics records them under. */
enum class AnalyticsPage(val id: String) {
    Home("Home"),
    ForYou("For You"),
    Settings("Settings"),
    Shop("Shop"),
    Calendar("Calendar"),
    Artist("Artist"),
    TicketsNative("Tickets Native"),
    TicketsWeb("Tickets Web"),
}

/** Logs [page] as a screen view with [params] once, when the calling page enters composition. */
@Composable
fun LogPagePresented(page: AnalyticsPage, params: Map<String, String> = emptyMap()) {
    val analyticsManager = koinInject<AnalyticsManager>()
    // Keyed on the page only, so recomposing or passing new params does not log again; a different
    // page logs anew.
    LaunchedEffect(page) {
        analyticsManager.logScreen(page.id, params)
    }
}
