package app.lookup

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.unit.dp
import androidx.window.core.layout.WindowHeightSizeClass
import androidx.window.core.layout.WindowSizeClass
import androidx.window.core.layout.WindowWidthSizeClass
import app.analytics.AnalyticsManager
import app.device.AnalyticsEvent
import app.effects.OpenArtistEvent
import app.effects.OpenUrlEvent
import app.effects.TabSelectedEvent
import app.effects.collectAsEffect
import app.feed.CustomTabLauncher
import app.schedule.EventRepository
import app.ticketmaster.ManagerHolder.managerProvider as LocalTicketmasterManager
import app.ticketmaster.TicketmasterManager
import cafe.adriel.voyager.navigator.tab.CurrentTab
import cafe.adriel.voyager.navigator.tab.TabNavigator
import com.belvolio.mobile.android.sba.MainActivity
import com.fullstory.compose.fsUnmask
import config.AppConfigProvider
import config.ExceptionReporter
import kotlinx.coroutines.delay
import org.koin.compose.koinInject
import theme.AppTheme
import theme.appColors
import tickets.LocalTicketLauncher
import tickets.TicketLauncher
import ui.MainTab

/**
 * Root content of [MainActivity]: sets the orientation from the window size class,
 * applies the theme and hosts the tab navigation.
 */
@Composable
fun MainActivityContent(activity: MainActivity) {
    val windowClass = currentWindowAdaptiveInfo().windowSizeClass
    // Keyed on the width and height classes, so orientation is only re-requested when either of
    // them changes.
    LaunchedEffect(windowClass.windowWidthSizeClass, windowClass.windowHeightSizeClass) {
        // 10 = full sensor, 1 = portrait
        activity.requestedOrientation =
            if (windowClass.windowWidthSizeClass != WindowWidthSizeClass.COMPACT &&
                windowClass.windowHeightSizeClass != WindowHeightSizeClass.COMPACT
            ) 10 else 1
    }

    // Koin lookups, remembered per scope.
    val exceptionReporter = koinInject<ExceptionReporter>()
    val analyticsManager = koinInject<AnalyticsManager>()

    AppTheme.Theme {
        ThemedContent(activity, exceptionReporter, analyticsManager, windowClass)
    }
}

@Composable
private fun ThemedContent(
    activity: MainActivity,
    exceptionReporter: ExceptionReporter,
    analyticsManager: AnalyticsManager,
    windowClass: WindowSizeClass,
) {
    // Only the tickets config is kept.
    val config = koinInject<AppConfigProvider>().ticketsConfig
    // Both values are provided to everything in the tab content. The launcher logs a Webview
    // analytics event carrying the url each time it opens one.
    val ticketmasterManager = TicketmasterManager(config, activity, exceptionReporter, analyticsManager)
    CompositionLocalProvider(
        LocalTicketmasterManager provides ticketmasterManager,
        // The overlay's ticket buttons open the SDK's purchase flow through the same manager.
        LocalTicketLauncher provides TicketLauncher(ticketmasterManager::launchPurchase),
        LocalUriHandler provides CustomTabLauncher(
            LocalContext.current,
            appColors.primary.value.toLong(),
            appColors.surface.value.toLong(),
        ) { url ->
            analyticsManager.logEvent(AnalyticsEvent.Webview.id, mapOf("url" to url))
        },
    ) {
        // The navigator starts on the home tab.
        TabNavigator(MainTab.HOME) { tabNavigator ->
            TabNavigatorContent(activity, windowClass, tabNavigator)
        }
    }
}

@Composable
private fun TabNavigatorContent(
    activity: MainActivity,
    windowClass: WindowSizeClass,
    tabNavigator: TabNavigator,
) {
    // Back leaves any other tab for the home tab.
    BackHandler(tabNavigator.current != MainTab.HOME) { tabNavigator.current = MainTab.HOME }
    val uriHandler = LocalUriHandler.current
    val eventsRepository = koinInject<EventRepository>()
    // Collects the activity's navigation events for as long as this content stays composed. Each
    // event waits 150 ms before acting.
    activity.navChannel.collectAsEffect { event ->
        delay(150L)
        if (event is TabSelectedEvent) {
            tabNavigator.current = event.tab
            // The second 150 ms wait puts the tab switch ahead of the stack pops, so the pops
            // apply to the newly selected tab's hierarchy.
            delay(150L)
            // Pops every navigator of the tab's hierarchy back to its root, walking up through the
            // parents so nested navigators are all reset, not just the innermost one.
            var navigator = event.tab.navigator
            while (navigator != null) {
                navigator.popUntilRoot()
                navigator = navigator.parent
            }
        } else if (event is OpenUrlEvent) {
            uriHandler.openUri(event.url)
        } else if (event is OpenArtistEvent) {
            // Home is selected first, and the screen is pushed only after the delay. If no artist
            // screen is found, the user is left on home with nothing pushed.
            tabNavigator.current = MainTab.HOME
            delay(150L)
            val screen = ItemLookup.findByKey(eventsRepository, event.artistUri)
            if (screen != null) {
                MainTab.HOME.navigator?.push(screen)
            }
        }
    }
    // The rail layout is used only for expanded widths. Every other width class gets the bottom
    // bar layout.
    val showRail = windowClass.windowWidthSizeClass == WindowWidthSizeClass.EXPANDED
    if (!showRail) {
        Column(
            modifier = Modifier.fillMaxSize().fsUnmask(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The tab content takes the remaining height with weight 1, which keeps the bar at
            // the bottom.
            Box(Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                CurrentTab()
            }
            // The bar gets the background colour and an 8 dp shadow in the primary colour.
            NavigationBar(
                modifier = Modifier.shadow(8.dp, ambientColor = appColors.primary, spotColor = appColors.primary),
                containerColor = appColors.background,
            ) {
                for (tab in MainTab.entries) {
                    with(activity) { TabNavigationItem(tab) }
                }
            }
        }
    } else {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .background(appColors.background, RectangleShape)
                .systemBarsPadding()
                .fsUnmask(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The rail is fixed at 80 dp wide and fills the full height. Its gradient runs from
            // primary at the top to background at 30% of the height, and stays background below.
            Column(
                modifier = Modifier
                    .width(80.dp)
                    .fillMaxHeight()
                    .background(Brush.verticalGradient(0.0f to appColors.primary, 0.3f to appColors.background))
                    .shadow(8.dp, ambientColor = appColors.primary, spotColor = appColors.primary)
                    .statusBarsPadding(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                for (tab in MainTab.entries) {
                    with(activity) { TabIconButton(tab) }
                }
            }
            // Weight 1 makes the content take all width left after the 80 dp rail.
            Box(Modifier.weight(1f, fill = true).fillMaxWidth(), contentAlignment = Alignment.TopStart) {
                CurrentTab()
            }
        }
    }
}
