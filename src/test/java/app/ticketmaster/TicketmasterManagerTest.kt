/*
 * Opens the tickets SDK's purchase page through TicketmasterManager on a bare AppCompatActivity,
 * then checks the fragment's arguments, the analytics event, the window styling and the navigation
 * callbacks. Every SDK endpoint override (auth host, discovery base, purchase base, analytics
 * endpoint) points at one local server. They are set in setUp after the server starts and reset in
 * tearDown before it closes, because they are global settings. The analytics and reporter objects
 * record into lists, and the tests compare those lists whole.
 */
package app.ticketmaster

import android.graphics.Color
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.analytics.AnalyticsManager
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import com.dranotix.authenticationsdk.internal.configuration.mappers.UrlMapper
import com.dranotix.discoveryapi.ApiEndPointProvider
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.foundation.entity.TMAuthenticationParams
import com.dranotix.purchase.TMPurchaseFragmentFactory
import com.dranotix.purchase.TMPurchaseWebsiteConfiguration
import com.dranotix.purchase.internal.data.domain.mapper.DomainMapper
import com.dranotix.purchase.internal.ui.ticket.PurchaseFragment
import com.dranotix.voltron.GoogleAnalyticsEndpointHelper
import config.ExceptionReporter
import config.TicketsConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.AnalyticsCollectApi
import stubs.server.AuthApi
import stubs.server.DiscoveryApi
import stubs.server.PurchaseApi
import stubs.server.StubServer

/** Purchase: the manager MainActivityContent provides opens the SDK's purchase page for a showing and takes its callbacks. */
@RunWith(RobolectricTestRunner::class)
class TicketmasterManagerTest {
    private lateinit var server: StubServer
    private val events = mutableListOf<Pair<String, Map<String, String>>>()
    private val reported = mutableListOf<Throwable>()
    private val analytics = object : AnalyticsManager {
        override fun logEvent(eventName: String, params: Map<String, String>) {
            events += eventName to params
        }

        override fun logScreen(screenName: String, params: Map<String, String>) {}
    }
    private val reporter = object : ExceptionReporter {
        override fun reportError(error: Throwable) {
            reported += error
        }
    }

    @Before
    fun setUp() {
        // All four routes are registered, the server is started, and only then do the overrides
        // read its baseUrl.
        server = StubServer()
        AuthApi.register(server)
        DiscoveryApi.register(server)
        PurchaseApi.register(server)
        AnalyticsCollectApi.register(server)
        server.start()
        UrlMapper.hostOverride = server.baseUrl()
        ApiEndPointProvider.baseUrlOverride = server.baseUrl()
        DomainMapper.baseUrlOverride = server.baseUrl()
        GoogleAnalyticsEndpointHelper.setGoogleAnalyticsEndpoint(server.baseUrl())
    }

    @After
    fun tearDown() {
        UrlMapper.hostOverride = null
        ApiEndPointProvider.baseUrlOverride = null
        DomainMapper.baseUrlOverride = null
        GoogleAnalyticsEndpointHelper.setGoogleAnalyticsEndpoint(null)
        server.close()
    }

    /**
     * Polls done for up to 15 s, idling the main looper every 20 ms. It returns without failing on
     * timeout and leaves the failure to the assertion that follows.
     */
    private fun awaitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * setup() takes the activity through to resumed before the purchase is launched, and the final
     * idle runs whatever was posted to the main looper.
     */
    private fun launch(eventId: String): AppCompatActivity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        TicketmasterManager(TicketsConfig({ "test-api-key" }, { "Comets" }), activity, reporter, analytics)
            .launchPurchase(eventId, "Tide Tour")
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun purchaseOpensTheSdksPageForTheEventTracksItAndClearsOnClose() {
        val activity = launch("vvG1IZ9YbmSdRk")
        // The SDK's factory is set first, so fragments the system recreates get the same callbacks.
        assertTrue(activity.supportFragmentManager.fragmentFactory is TMPurchaseFragmentFactory)
        // The purchase fragment sits in the activity's content view, and its arguments hold the
        // website and authentication configurations keyed by their class names.
        val fragment = activity.supportFragmentManager.findFragmentById(android.R.id.content) as PurchaseFragment
        val args = fragment.requireArguments()
        @Suppress("DEPRECATION")
        val website = args.getParcelable<TMPurchaseWebsiteConfiguration>(TMPurchaseWebsiteConfiguration::class.java.name)!!
        assertEquals("vvG1IZ9YbmSdRk", website.eventId)
        // The region in the authentication params is US, while the market domain here is CA.
        assertEquals(TMMarketDomain.CA, website.hostType)
        assertEquals("Comets", website.brandName)
        assertEquals("CFC_SBA_APP_ANDROID_LINK", website.cameFromCode)
        @Suppress("DEPRECATION")
        val auth = args.getParcelable<TMAuthenticationParams>(TMAuthenticationParams::class.java.name)!!
        assertEquals(TMAuthenticationParams("test-api-key", "Comets", TMXDeploymentRegion.US), auth)

        // Tracked once the transaction is committed, with the window styled for the page.
        awaitUntil { events.isNotEmpty() }
        // Exactly one event, carrying the id and the name given to launchPurchase.
        assertEquals(listOf("tickets purchase view" to mapOf("eventId" to "vvG1IZ9YbmSdRk", "eventName" to "Tide Tour")), events)
        assertEquals(Color.BLACK, activity.window.statusBarColor)

        // Closing the page removes every fragment the activity holds.
        fragment.getTmPurchaseNavigationListener()!!.onPurchaseClosed()
        assertTrue(activity.supportFragmentManager.fragments.isEmpty())
    }

    @Test
    fun anErrorOfTheEventPageGoesToTheAppsReporter() {
        val activity = launch("vvG1IZ9YbmSdRk")
        val fragment = activity.supportFragmentManager.findFragmentById(android.R.id.content) as PurchaseFragment
        val error = IllegalStateException("event page")
        fragment.getTmPurchaseNavigationListener()!!.errorOnEventDetailsPage(error)
        // The same error instance arrives exactly once, and nothing else is reported.
        assertEquals(listOf<Throwable>(error), reported)
    }
}
