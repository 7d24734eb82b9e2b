/*
 * Composes the TICKETS tab as FeatureFactory(3) builds it. Koin supplies analytics that records
 * screen names, a config with the tickets API key and brand, and a ProfileViewModel that reads the
 * flag from the local server. The same server answers the tickets SDK's auth requests through
 * UrlMapper.hostOverride, which tearDown resets along with the server and the AppServers property.
 * The flag picks the screen: when on, the SDK's native sign-in, and when off, a WebView on the
 * account-manager link; each logs its own screen name.
 */
package app.status

import android.os.Looper
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.analytics.AnalyticsManager
import app.schedule.ApiClient
import com.contentful.java.cda.CDAClient
import com.dranotix.authenticationsdk.internal.configuration.mappers.UrlMapper
import com.yinzcam.venues.sba.R
import config.AppConfigProvider
import config.AppEnvironment
import config.AppServers
import config.AuthConfig
import config.BranchConfig
import config.ContentfulConfig
import config.ExceptionReporter
import config.MarketingCloudConfig
import config.RoverConfig
import config.TicketsConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.AppApi
import stubs.server.AuthApi
import stubs.server.StubServer
import theme.AppTheme
import ui.FeatureFactory

/**
 * The TICKETS tab's root, FeatureFactory(3), over the content service's flag and the tickets SDK.
 */
@RunWith(RobolectricTestRunner::class)
class TicketsScreenTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    private lateinit var server: StubServer
    private lateinit var viewModel: ProfileViewModel
    private val screens = mutableListOf<String>()

    @Before
    fun setUp() {
        server = AppApi.start()
        // Registers auth routes on the same server, so the SDK's key fetch (the /keys request
        // checked below) gets answered.
        AuthApi.register(server)
        UrlMapper.hostOverride = server.baseUrl()
        val reporter = object : ExceptionReporter {
            override fun reportError(error: Throwable) {}
        }
        // As app.di.NetworkModule builds the content client, the endpoint through AppServers.
        viewModel = ProfileViewModel(
            ApiClient(
                CDAClient.builder().setSpace("venue-space").setToken("delivery-token").setEnvironment("master")
                    .setEndpoint(AppServers.url("https://cdn.contentful.com/")).build()
            ),
            reporter,
        )
        startKoin {
            modules(module {
                single<AnalyticsManager> {
                    object : AnalyticsManager {
                        override fun logEvent(eventName: String, params: Map<String, String>) {}
                        override fun logScreen(screenName: String, params: Map<String, String>) {
                            screens += screenName
                        }
                    }
                }
                // Only the tickets fields carry values; the other configs give empty strings and
                // lists.
                single {
                    AppConfigProvider(
                        AppEnvironment.DEV, ContentfulConfig({ "" }, { "" }, { "" }), AuthConfig(),
                        RoverConfig({ "" }, { emptyList() }, { emptyList() }),
                        TicketsConfig({ "test-api-key" }, { "Comets" }),
                        BranchConfig(""), MarketingCloudConfig({ "" }, { "" }, { "" }, { "" }),
                    )
                }
                // The same instance the tests hold, so writing its stateFlow changes what the
                // screen shows.
                single { viewModel }
            })
        }
        val screen = FeatureFactory(3).invoke()
        compose.setContent { AppTheme.Theme { screen.Content() } }
    }

    @After
    fun tearDown() {
        stopKoin()
        server.close()
        System.clearProperty(AppServers.PROPERTY)
        UrlMapper.hostOverride = null
    }

    @Test
    fun flagOnShowsTheSdksSignInAndItsLoginFlow() {
        // The content service's entry has the flag on; nobody is signed in to the SDK.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Sign in to Comets")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Tickets").assertExists()
        compose.onNodeWithText("Powered by").assertExists()
        compose.onNode(hasText("your tickets. One account gives you access to your team tickets and your event tickets. Learn more about accounts here.", substring = true)).assertExists()
        // Exactly one screen is logged, the native one.
        assertEquals(listOf("Tickets Native"), screens)
        assertTrue(server.received().any { it.path.endsWith("/keys") })

        compose.onNodeWithText("Sign in to Comets").performClick()
        compose.waitForIdle()
        // The sign-in click starts an activity for result; Robolectric records it on the shadow
        // activity instead of launching it.
        val started = shadowOf(compose.activity).nextStartedActivityForResult
        assertTrue(started != null)
    }

    @Test
    fun flagOffShowsTheAccountManagerPage() {
        // The view model's fetch resumes on the main looper, which Robolectric runs only when asked.
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idle(); viewModel.visibleState.value != null }
        // Set only after the fetch has delivered its value, so the fetch cannot overwrite this
        // false later.
        viewModel.stateFlow.value = false
        compose.waitForIdle()
        val link = compose.activity.getString(R.string.sba_ticketmaster_am_link)
        val webView = findWebView(compose.activity.window.decorView)
        assertEquals(link, shadowOf(webView).lastLoadedUrl)
        assertEquals("Tickets Web", screens.last())
    }

    /**
     * Searches depth-first. A view that is neither a WebView nor a ViewGroup throws on the cast,
     * runCatching turns that into null, and firstNotNullOf throws when no child holds a WebView.
     */
    private fun findWebView(view: android.view.View): WebView =
        view as? WebView ?: (0 until (view as android.view.ViewGroup).childCount).firstNotNullOf {
            runCatching { findWebView(view.getChildAt(it)) }.getOrNull()
        }
}
