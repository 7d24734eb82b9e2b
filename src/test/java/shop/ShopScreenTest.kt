/*
 * Shows ShopScreen in a bare ComponentActivity with a Koin instance started per test, holding a
 * recording AnalyticsManager and a CatalogViewModel over appApi, so the screen gets both from Koin
 * as in the app. The server is started in the initializer and stopped after each test together
 * with Koin and AppServers.PROPERTY. Links the screen opens land in opened, and logged screen
 * names land in screens.
 */
package shop

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.api.VenueShowApi
import app.schedule.TimetableRepository
import config.AppServers
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.AppApi
import stubs.server.StubServer
import testing.recordingAnalytics
import testing.recordingReporter
import testing.appApi
import testing.showScreen

/** The SHOP tab's root, over the shop API (AppApi on loopback): its error path (the loaded list and the sheet run from the start in ShopFanAndDebugFromStartTest). */
@RunWith(RobolectricTestRunner::class)
class ShopScreenTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    private val server: StubServer = AppApi.start()
    private val screens = mutableListOf<String>()
    private val opened = mutableListOf<String>()

    @After
    fun tearDown() {
        // stopKoin comes first so the next test's startKoin does not fail because Koin is already
        // started.
        stopKoin()
        server.close()
        System.clearProperty(AppServers.PROPERTY)
    }

    // The view model as the app's Koin module makes it, on the shop API at [baseUrl].
    private fun showShop(baseUrl: String) {
        startKoin {
            modules(module {
                single { recordingAnalytics(screens) }
                // A factory: each request for the view model builds a new CatalogViewModel, and
                // its errors go to a list the test does not read.
                viewModel { CatalogViewModel(TimetableRepository(appApi<VenueShowApi>(baseUrl)), recordingReporter()) }
            })
        }
        // What FeatureFactory makes for the SHOP tab (any kind past the four named tabs).
        compose.showScreen(ShopScreen(), opened)
    }

    // Loads resume on the main looper, which is run while waiting.
    private fun await(done: () -> Boolean) {
        compose.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            done()
        }
    }

    /**
     * onAllNodesWithText searches the merged tree, so text inside a merged node still matches.
     */
    private fun awaitText(text: String) = await { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun anErrorShowsTheInstructionsWithARefreshButtonThatLoadsAgain() {
        // A base URL the shop API does not serve: the show list answers 404.
        showShop("https://shop.venue.example/closed/")
        awaitText("Something went wrong")
        compose.onNodeWithText("Placing an order").assertExists()

        // Scrolls the button into view before clicking it.
        compose.onNodeWithText("Refresh").performScrollTo().performClick()
        // Two list requests: the first load and the refresh.
        await { server.received().count { it.path.endsWith("/data/show_list.json") } == 2 }
        // The reload fails again, because the base URL is still one the server does not serve.
        awaitText("Something went wrong")
    }
}
