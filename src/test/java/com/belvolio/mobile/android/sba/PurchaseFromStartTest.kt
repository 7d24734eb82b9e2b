/*
 * Checks that an artist overlay's ticket button opens the purchase SDK's page for the right event.
 * The server, built at construction, also registers the auth, discovery and purchase routes, and
 * three SDK base-URL overrides point at it. tearDown resets the overrides in a finally block, so a
 * failing close cannot leave them set. The test opens the overlay through handleDeepLink and taps
 * the button. It then reads the fragment placed in android.R.id.content and its
 * website-configuration argument.
 */
package com.belvolio.mobile.android.sba

import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ActivityScenario
import app.artist.overlay.ArtistOverlay
import com.belvolio.mobile.android.sba.application.ConcertoApplication
import com.dranotix.authenticationsdk.internal.configuration.mappers.UrlMapper
import com.dranotix.discoveryapi.ApiEndPointProvider
import com.dranotix.purchase.TMPurchaseFragmentFactory
import com.dranotix.purchase.TMPurchaseWebsiteConfiguration
import com.dranotix.purchase.internal.data.domain.mapper.DomainMapper
import com.dranotix.purchase.internal.ui.ticket.PurchaseFragment
import com.google.firebase.provider.FirebaseInitProvider
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.AppApi
import stubs.server.AuthApi
import stubs.server.DiscoveryApi
import stubs.server.PurchaseApi
import testing.stopAppAndServer
import ui.MainTab

/** The purchase from the program's start: an artist overlay's ticket button opens the SDK's purchase page for that event. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ConcertoApplication::class)
class PurchaseFromStartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val server = AppApi.start().also {
        AuthApi.register(it)
        DiscoveryApi.register(it)
        PurchaseApi.register(it)
        // These overrides are static and hold for every later test in the process until tearDown
        // clears them.
        UrlMapper.hostOverride = it.baseUrl()
        ApiEndPointProvider.baseUrlOverride = it.baseUrl()
        DomainMapper.baseUrlOverride = it.baseUrl()
    }
    private lateinit var scenario: ActivityScenario<MainActivity>

    @After
    fun tearDown() {
        try {
            if (::scenario.isInitialized) scenario.close()
        } finally {
            UrlMapper.hostOverride = null
            ApiEndPointProvider.baseUrlOverride = null
            DomainMapper.baseUrlOverride = null
            stopAppAndServer(server)
        }
    }

    @Test
    fun theOverlaysTicketButtonOpensThePurchasePage() {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
        scenario = ActivityScenario.launch(MainActivity::class.java)
        lateinit var activity: MainActivity
        scenario.onActivity { activity = it }
        compose.waitForIdle()
        // The artist overlay of a feed event, opened as its deep link opens it.
        MainActivity.handleDeepLink(activity, JSONObject(mapOf("artistToOpen" to "sba://event/ev-101")), null)
        val button = hasText("Get tickets")
        // Waits for both the overlay on HOME and its button being composed. The looper is idled
        // because the event lookup finishes there.
        compose.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            MainTab.HOME.navigator?.lastItem is ArtistOverlay && compose.onAllNodes(button).fetchSemanticsNodes().isNotEmpty()
        }
        // Uses the first match, scrolled into view before the click.
        compose.onAllNodes(button)[0].performScrollTo().performClick()
        compose.waitForIdle()
        // Lets work posted by the click run before the fragment manager is read.
        shadowOf(Looper.getMainLooper()).idle()

        // A failed cast here means the purchase page is not the fragment in the content container.
        val fragment = activity.supportFragmentManager.findFragmentById(android.R.id.content) as PurchaseFragment
        assertTrue(activity.supportFragmentManager.fragmentFactory is TMPurchaseFragmentFactory)
        @Suppress("DEPRECATION")
        val website = fragment.requireArguments().getParcelable<TMPurchaseWebsiteConfiguration>(TMPurchaseWebsiteConfiguration::class.java.name)!!
        // The showing's ticket link gives the ticketing event id.
        assertEquals("sh-1011", website.eventId)
        // The came-from code the app passes for purchases it opens.
        assertEquals("CFC_SBA_APP_ANDROID_LINK", website.cameFromCode)
    }
}
