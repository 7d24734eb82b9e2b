/*
 * Runs the purchase flow end to end under Robolectric against a local StubServer that serves the
 * auth, Discovery, purchase and analytics routes. setUp starts the server and points four URL
 * overrides at it. tearDown clears them and closes the server, so each test has a fresh server and
 * no override reaches a later test. open builds an activity, installs the fragment factory,
 * creates the purchase fragment with the bundle from getPurchaseBundle and commits it. awaitUntil
 * then pumps the main looper until the asynchronous loads land. The navigation listener records
 * what the SDK reports, in order.
 */
package com.dranotix.purchase

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.dranotix.authenticationsdk.TMXDeploymentRegion
import com.dranotix.authenticationsdk.internal.configuration.mappers.UrlMapper
import com.dranotix.discoveryapi.ApiEndPointProvider
import com.dranotix.discoveryapi.enums.TMEnvironment
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.foundation.entity.TMAuthenticationParams
import com.dranotix.purchase.exception.TMEventNotFoundException
import com.dranotix.purchase.internal.data.domain.mapper.DomainMapper
import com.dranotix.purchase.listener.TMPurchaseNavigationListener
import com.dranotix.voltron.GoogleAnalyticsEndpointHelper
import android.webkit.WebView
import android.widget.TextView
import com.dranotix.retail.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.AnalyticsCollectApi
import stubs.server.AuthApi
import stubs.server.DiscoveryApi
import stubs.server.PurchaseApi
import stubs.server.StubServer

/**
 * The purchase flow through the SDK's entry point: the host sets TMPurchaseFragmentFactory, opens the fragment it
 * makes with TMPurchase.getPurchaseBundle, and the event is looked up through the Discovery API and
 * its purchase page loaded in the web view (configuration, Discovery API and pages all from the stubs).
 */
@RunWith(RobolectricTestRunner::class)
class PurchaseFlowTest {

    private lateinit var server: StubServer
    /**
     * Holds the reported exceptions and the "closed" marker in call order, so tests can check both
     * what was reported and in what sequence.
     */
    private val reported = mutableListOf<Any>()
    private val navigation = object : TMPurchaseNavigationListener {
        override fun onPurchaseClosed() {
            reported += "closed"
        }

        override fun errorOnEventDetailsPage(error: Exception) {
            reported += error
        }
    }

    @Before
    fun setUp() {
        server = StubServer()
        AuthApi.register(server)
        DiscoveryApi.register(server)
        PurchaseApi.register(server)
        AnalyticsCollectApi.register(server)
        server.start()
        // The overrides are set before any test calls open, so the requests the flow makes reach
        // this server; the tests confirm this from server.received().
        UrlMapper.hostOverride = server.baseUrl()
        ApiEndPointProvider.baseUrlOverride = server.baseUrl()
        DomainMapper.baseUrlOverride = server.baseUrl()
        GoogleAnalyticsEndpointHelper.setGoogleAnalyticsEndpoint(server.baseUrl())
    }

    @After
    fun tearDown() {
        // The overrides are set on the classes rather than on an instance, so resetting them to
        // null keeps this server's address out of later tests.
        UrlMapper.hostOverride = null
        ApiEndPointProvider.baseUrlOverride = null
        DomainMapper.baseUrlOverride = null
        GoogleAnalyticsEndpointHelper.setGoogleAnalyticsEndpoint(null)
        server.close()
    }

    private fun open(eventId: String): Fragment {
        // setup() takes the activity through create, start and resume, so a fragment can be
        // committed to it at once.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val factory = TMPurchaseFragmentFactory(navigation)
        // With the factory installed on the fragment manager, fragments the manager recreates also
        // come from it and get the navigation listener.
        activity.supportFragmentManager.fragmentFactory = factory
        val bundle = TMPurchase("test-api-key", TMEnvironment.Production, 0).getPurchaseBundle(
            TMPurchaseWebsiteConfiguration(eventId, TMMarketDomain.US, brandName = "SBA"),
            TMAuthenticationParams("test-api-key", "sba", TMXDeploymentRegion.US)
        )
        val fragment = factory.instantiatePurchase(activity.classLoader).apply { arguments = bundle }
        // commitNow attaches the fragment synchronously, so requireView works as soon as open
        // returns, and anything reported during creation is already in reported.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    private fun awaitUntil(done: () -> Boolean) {
        // Polls for at most 15 seconds and returns on timeout without failing, leaving the
        // assertions that follow to report it. Each round runs the main looper's queued tasks,
        // then sleeps 20 ms so background work can post its results.
        val end = System.currentTimeMillis() + 15000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun theEventsPurchasePageOpensInTheWebView() {
        val fragment = open("vvG1IZ9YbmSdRk")
        val webView = fragment.requireView().findViewById<WebView>(R.id.web_view)
        awaitUntil { shadowOf(webView).lastLoadedUrl != null }

        val url = shadowOf(webView).lastLoadedUrl
        // The query string is cut off before the page path is compared; the app view flag is
        // checked separately in the next assertion.
        assertEquals(server.baseUrl() + "event/04005F6D", url.substringBefore('?'))
        assertTrue(url.contains("f_appview=true"))
        assertEquals(
            "The Harbour Lights: Tide Tour",
            fragment.requireView().findViewById<TextView>(R.id.title)!!.text.toString()
        )
        // The id handed to open is the one looked up on the Discovery API's event path.
        assertTrue(server.received().any { it.path == "/discovery/v2/events/vvG1IZ9YbmSdRk" })
        assertTrue(reported.isEmpty())
    }

    @Test
    fun anEventTheDiscoveryApiDoesNotFindEndsInTheErrorDialogWhoseOkClosesTheFlow() {
        open("NoSuchEvent")
        awaitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }

        // The Discovery API's 404 is an error (asked twice), not an empty event whose page is then looked for.
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals("Could not fetch event details.", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        assertEquals(2, server.received().count { it.path == "/discovery/v2/events/NoSuchEvent" })
        assertTrue(server.received().none { it.path.startsWith("/event/") })
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The host hears the error, then the flow close.
        assertTrue(reported.first() is Exception && reported.last() == "closed")
    }

    @Test
    fun aBlankEventIdEndsTheFlowAtOnce() {
        open(" ")
        // No waiting is needed: the exception is already recorded when open returns, and no
        // request under /discovery was made.
        assertTrue(reported.first() is TMEventNotFoundException)
        assertTrue(server.received().none { it.path.startsWith("/discovery") })
    }
}
