/*
 * Shows ForYouPage with a Koin graph built by hand. The graph holds a HomeViewModel factory over
 * an EventRepository with no server behind it, analytics that record screen names, and the session
 * view model the settings sheet needs. The test clicks the single node with the Button role, the
 * gear, and expects the page and then the settings screen to be logged in order. After back, it
 * expects no new log entry, the page's "Terrace" text still present, and the activity not
 * finishing.
 */
package app.foryou

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.espresso.Espresso
import app.api.EventFeedApi
import app.schedule.EventRepository
import client.ClientProvider
import eventcache.EventsCache
import network.NetworkInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import testing.recordingAnalytics
import testing.recordingReporter
import testing.emptyAuthConfig
import testing.sessionViewModel
import testing.showScreen
import testing.unusedAuthApi
import com.dranotix.authenticationsdk.FakeAndroidKeyStore

/** The FAN tab's root, with the view model Koin registers for it: the settings sheet's back (the page itself runs from the start in shop.ShopFanAndDebugFromStartTest). */
@RunWith(RobolectricTestRunner::class)
class ForYouPageTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    private val screens = mutableListOf<String>()
    private val opened = mutableListOf<String>()

    @Before
    fun setUp() {
        val context: Context = ApplicationProvider.getApplicationContext()
        // It is installed before Koin or the page builds anything.
        FakeAndroidKeyStore.install()
        // Retrofit needs a base URL to build, and no server is started at this address.
        val api = Retrofit.Builder().baseUrl("http://127.0.0.1/").build().create(EventFeedApi::class.java)
        val repository = EventRepository(api, EventsCache(context, NetworkInfo(context)))
        startKoin {
            modules(module {
                // Every screen the page logs is appended to screens in order.
                single { recordingAnalytics(screens) }
                // This is a factory, so every lookup builds a new HomeViewModel.
                factory { HomeViewModel(repository, ClientProvider(context), recordingReporter()) }
                // The settings sheet's view model, for the gear.
                single { sessionViewModel(context, emptyAuthConfig(), unusedAuthApi, recordingReporter()) }
            })
        }
        // What FeatureFactory(0) makes for the FAN tab.
        compose.showScreen(ForYouPage(), opened)
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun gearOpensTheSettingsSheetAndBackClosesItLoggingOnlyTheOpening() {
        // onNode requires exactly one match, so the gear must be the only Button-role node.
        compose.onNode(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)).performClick()
        compose.waitForIdle()
        // Opening the page logs "For You", and the gear adds "Settings".
        assertEquals(listOf("For You", "Settings"), screens)

        // Back hides the sheet and stays on the page; closing is not logged.
        Espresso.pressBack()
        compose.waitForIdle()
        assertEquals(listOf("For You", "Settings"), screens)
        compose.onNodeWithText("Terrace").assertExists()
        // The sheet consumed the back press, so the activity stays open.
        assertEquals(false, compose.activity.isFinishing)
    }
}
