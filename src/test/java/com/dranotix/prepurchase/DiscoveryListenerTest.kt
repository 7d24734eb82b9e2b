/*
 * Drives TMDiscoveryListenerImpl directly and through DiscoveryJsInterface, then reads back what
 * the listener posts to its LiveData fields. Those values are discovery states paired with a URL
 * or text, web errors as message and code pairs, and locations. lastState reads the latest state
 * through getContentIfNotHandled. Direct listener calls are checked at once. Bridge calls are
 * checked only after the main looper has been idled. A last test checks DiscoveryUtils.encode on
 * the same coordinates as the reported location.
 */
package com.dranotix.prepurchase

import android.os.Looper
import com.dranotix.discoveryapi.utils.SingleLiveDataValue
import com.dranotix.prepurchase.data.Location
import com.dranotix.prepurchase.internal.mapper.UALPageViewMapper
import com.dranotix.prepurchase.action.TMDiscoveryState
import com.dranotix.prepurchase.util.DiscoveryUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * What the discovery page reports becomes the state the browsing fragments act on.
 */
@RunWith(RobolectricTestRunner::class)
class DiscoveryListenerTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets its own listener and no
     * posted value carries over.
     */
    private val listener = TMDiscoveryListenerImpl()

    /**
     * The cast is unchecked because of generic erasure: only the wrapper class is checked at run
     * time, so a wrong pair type would fail later, where the pair is compared.
     */
    @Suppress("UNCHECKED_CAST")
    private fun lastState(): Pair<TMDiscoveryState, String>? =
        (listener.discoveryStateLiveData.value as SingleLiveDataValue<Pair<TMDiscoveryState, String>>).getContentIfNotHandled()

    @Test
    fun aLoadedPageIsClassifiedByItsUrl() {
        val host = "https://www.dranotix.com"
        // A linked map keeps insertion order, so the URLs are loaded and checked in the listed
        // order. The search URL has a venue path in its query yet is expected as BrowsingSearch.
        // An event page is expected to post DoNothing.
        val expected = linkedMapOf(
            "$host/the-band/artist/45" to TMDiscoveryState.BrowsingArtistDetailsPage,
            "$host/the-hall/venue/123" to TMDiscoveryState.BrowsingVenueDetailsPage,
            "$host/search?q=venue/123" to TMDiscoveryState.BrowsingSearch,
            "$host/a-show/event/0A00" to TMDiscoveryState.DoNothing,
            "$host/review/success" to TMDiscoveryState.ReviewSuccessPage,
            "$host/review/start" to TMDiscoveryState.ReviewPage,
            "$host/discover/concerts" to TMDiscoveryState.BrowsingCategoryPage,
            "$host/browse/rock-catid-1?x=1" to TMDiscoveryState.BrowsingCategoryPage,
            "$host/help" to TMDiscoveryState.BrowsingResults,
        )
        expected.forEach { (url, state) ->
            listener.didLoadNonHome(url)
            // The URL is the assertion message, so a failure names the URL that was classified
            // wrongly.
            assertEquals(url, state to url, lastState())
        }
    }

    @Test
    fun homeSignInAndInterceptedUrlsEachPostTheirState() {
        listener.didLoadHome("https://www.dranotix.com/")
        assertEquals(TMDiscoveryState.BrowsingDiscovery to "https://www.dranotix.com/", lastState())

        // A sign-in request has no URL, so its expected pair carries an empty string.
        listener.didRequestSignIn()
        assertEquals(TMDiscoveryState.LoginRequested to "", lastState())

        listener.shouldInterceptURL(null)
        assertEquals("a missing URL travels as text", TMDiscoveryState.InterceptUrl to "null", lastState())
    }

    @Test
    fun aWebErrorWithoutDetailsIsReportedWithCodeZero() {
        listener.onWebViewError(null, null, null)
        assertEquals("null" to 0, listener.webErrorLiveData.value)
    }

    @Test
    fun thePagesJsonCallsReachTheListener() {
        val bridge = DiscoveryJsInterface(listener, UALPageViewMapper())

        // Each bridge call takes a JSON string, and the looper is idled before the check so the
        // value posted for it has arrived.
        bridge.didSetTitle("""{"localizedTitle":"Concerts"}""")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(TMDiscoveryState.UpdateTitle to "Concerts", lastState())

        bridge.didPresentError("""{"error":"not found"}""")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("a page error carries code 0", "not found" to 0, listener.webErrorLiveData.value)

        bridge.didUpdateCurrentLocation(
            """{"latitude":43.6,"longitude":-79.4,"localizedLocationName":"Toronto","marketID":"10","marketName":"Toronto","countryCode":"CA"}"""
        )
        shadowOf(Looper.getMainLooper()).idle()
        @Suppress("UNCHECKED_CAST")
        val location = (listener.locationUpdateLiveData.value as SingleLiveDataValue<Location>).getContentIfNotHandled()
        // The expected Location takes the JSON fields in their order: latitude, longitude,
        // localized name, market ID, market name and country code.
        assertEquals(Location(43.6, -79.4, "Toronto", "10", "Toronto", "CA"), location)
    }

    @Test
    fun theReportedLocationsGeohashOfOddLengthEndsOnALongitudeBit() {
        // 25 bits: 13 of longitude and 12 of latitude, longitude first.
        assertEquals("dpz81", DiscoveryUtils.encode(43.6, -79.4, 5))
    }
}
