/*
 * Checks the analytics tracker against a local stub collect server. Before each test the endpoint
 * helper is pointed at the stub, and the analytics library is set up with its thread pool off.
 * Each test then calls trackData through the latch-based track helper and inspects what the server
 * received. The first test parses the posted form into a map and checks which configuration fields
 * land under which keys, and that unset fields are left out. The second replaces the server with
 * one that answers 503 and expects the failure callback.
 */
package com.dranotix.analytics.google

import androidx.test.core.app.ApplicationProvider
import com.dranotix.voltron.GoogleAnalytics
import com.dranotix.voltron.GoogleAnalyticsEndpointHelper
import com.dranotix.voltron.Voltron
import com.dranotix.voltron.VoltronConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.AnalyticsCollectApi
import stubs.server.StubServer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class GoogleAnalyticsTrackerTest {

    /**
     * Started while the test instance is built. JUnit builds a fresh instance for each test, so
     * every test gets its own server, which tearDown closes.
     */
    private val server = AnalyticsCollectApi.register(StubServer()).start()

    @Before
    fun setUp() {
        // The endpoint is redirected to the stub even though the library below is built with the
        // production endpoint constant.
        GoogleAnalyticsEndpointHelper.setGoogleAnalyticsEndpoint(server.baseUrl())
        Voltron.with(
            ApplicationProvider.getApplicationContext(),
            VoltronConfig.Builder().setThreadPoolEnabled(false).build(),
            GoogleAnalytics(GoogleAnalytics.Endpoint.ENDPOINT_PRODUCTION)
        )
    }

    @After
    fun tearDown() {
        server.close()
    }

    @Test
    fun checkoutHitIsPostedWithScreenFlowAndEventDimensions() {
        val outcome = track(
            GoogleAnalyticsConfiguration(
                appName = "sba", appID = "app-1", screenName = ScreenName.CHECKOUT_PAGE, event = Event.CART,
                eventId = "vvG1IZ9YbmSdRk", eventName = "Tide Tour", venueName = "Riverside Arena",
                customLoginStatus = "Login Status: true", customAttributes = mapOf("cd20" to "x")
            )
        )

        assertTrue(outcome)
        // single() fails unless exactly one request arrived, so both a missing post and a
        // duplicate post fail the test.
        val request = server.received().single()
        assertEquals("/collect", request.path)
        val hit = AnalyticsCollectApi.form(request.body)
        assertEquals("event", hit["t"])
        assertEquals("Checkout Page", hit["cd"])
        assertEquals("Cart", hit["ea"])
        assertEquals("Tide Tour", hit["el"])
        assertEquals("vvG1IZ9YbmSdRk", hit["cd1"])
        assertEquals("Riverside Arena", hit["cd6"])
        assertEquals("Login Status: true", hit["cd9"])
        assertEquals("x", hit["cd20"])
        assertFalse("unset values are not sent", hit.containsKey("cd2"))
        // Calls toHit directly, without the server: when no eventName is set, the el key takes the
        // eventId, here E1.
        assertEquals("the event id labels a hit without a name", "E1",
            GoogleAnalyticsConfiguration(screenName = ScreenName.HOME_PAGE, event = Event.PREPURCHASE, eventId = "E1").toHit()["el"])
    }

    @Test
    fun refusedHitEndsInTheErrorCallback() {
        // Closes the per-test server first, so the refusing server is the only one the tracker can
        // reach. tearDown closes it again afterwards.
        server.close()
        // Answers every POST to /collect with status 503 and an empty JSON object.
        val refusing = StubServer().route("POST", "/collect") { StubServer.Response.json(503, "{}") }.start()
        try {
            GoogleAnalyticsEndpointHelper.setGoogleAnalyticsEndpoint(refusing.baseUrl())
            // Set up again with a default config, so the thread pool setting differs from setUp.
            // The latch in track waits for the callback either way.
            Voltron.with(
                ApplicationProvider.getApplicationContext(),
                VoltronConfig.Builder().build(),
                GoogleAnalytics(GoogleAnalytics.Endpoint.ENDPOINT_PRODUCTION)
            )
            assertFalse(track(GoogleAnalyticsConfiguration(screenName = ScreenName.EDP_PAGE, event = Event.PURCHASE)))
        } finally {
            refusing.close()
        }
    }

    /**
     * Returns true only if the success callback ran; the failure callback only releases the latch.
     * The 10-second limit on await turns a callback that never comes into a failed assertion
     * instead of a hang.
     */
    private fun track(configuration: GoogleAnalyticsConfiguration): Boolean {
        val done = CountDownLatch(1)
        // Written inside the callback, possibly on another thread. Because countDown
        // happens-before the await that returns, the read after await sees the write.
        var succeeded = false
        GoogleAnalyticsTracker().trackData(configuration, { succeeded = true; done.countDown() }, { done.countDown() })
        assertTrue(done.await(10, TimeUnit.SECONDS))
        return succeeded
    }
}
