/*
 * A Voyager screen whose content follows one boolean flag from ProfileViewModel, collected as
 * Compose state. Each non-null value logs its own AnalyticsPage and then shows either the tickets
 * content or a full-screen web view of the account-manager link. Null shows a centred loading
 * indicator.
 */
package app.status

import analytics.AnalyticsPage
import analytics.LogPagePresented
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import app.ticketmaster.ticketsContent
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.core.screen.ScreenKey
import cafe.adriel.voyager.core.screen.uniqueScreenKey
import com.yinzcam.venues.sba.R
import app.web.WebView
import loading.LoadingIndicator
import org.koin.androidx.compose.koinViewModel
import theme.AppTheme

/**
 * The TICKETS tab's root. The content service's flag picks the content: true shows the tickets SDK's
 * native screen, false the account manager web page, and null (the starting value) a themed
 * loading background.
 */
class TicketsScreen : Screen {
    /** Computed once per screen instance, so the key is the same on every read. */
    override val key: ScreenKey = uniqueScreenKey

    @Composable
    override fun Content() {
        // The view model is requested by ProfileViewModel's class from the composition's store owner.
        val profileViewModel: ProfileViewModel = koinViewModel()
        // The screen recomposes on each new value of the flag, so the content switches as soon as
        // the flag changes.
        val visible by profileViewModel.visibleState.collectAsState()
        when (visible) {
            true -> {
                // LogPagePresented is called only in the branch taken, each time with that
                // branch's own AnalyticsPage value.
                LogPagePresented(AnalyticsPage.TicketsNative)
                ticketsContent()
            }
            false -> {
                LogPagePresented(AnalyticsPage.TicketsWeb)
                // statusBarsPadding comes after the background, so the colour fills behind the
                // status bar while the page itself starts below it.
                WebView(
                    stringResource(R.string.sba_ticketmaster_am_link),
                    Modifier.fillMaxSize().background(AppTheme.colors.background, RectangleShape).statusBarsPadding(),
                )
            }
            // Boolean? has exactly three values, so true, false and null make the when complete
            // without an else.
            null -> Box(
                Modifier.background(AppTheme.colors.background, RectangleShape).fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                LoadingIndicator()
            }
        }
    }
}
