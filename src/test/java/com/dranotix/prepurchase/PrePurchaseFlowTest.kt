/*
 * Runs the browsing fragment end to end against a StubServer. The server is started and set as
 * ApiEndPointProvider's base URL while the test instance is built. open() adds the factory's
 * fragment to an AppCompat activity and waits on the main looper until the web view has loaded the
 * wanted page. Host callbacks are collected in lists that the tests compare.
 */
package com.dranotix.prepurchase

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.dranotix.discoveryapi.ApiEndPointProvider
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.models.DiscoveryVenue
import com.dranotix.prepurchase.data.Location
import com.dranotix.prepurchase.discovery.entity.UALPageView
import com.dranotix.prepurchase.discovery.entity.UALUserAction
import com.dranotix.prepurchase.internal.UpdateLocationInfo
import com.dranotix.prepurchase.base.PrePurchaseBaseFragment
import com.dranotix.prepurchase.listener.TMPrePurchaseNavigationListener
import com.dranotix.prepurchase.listener.TMPrePurchaseWebAnalyticsListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import testing.webRequest
import stubs.server.DiscoveryApi
import stubs.server.StubServer
import java.net.URL

/**
 * The Discovery browsing flow through the SDK's entry point: the host's fragment factory opens the browsing fragment on the
 * artist it was given; the fragment looks the artist up on the Discovery stand-in and loads the
 * artist's page of the market's site in its web view. An event clicked on the page, by its link or
 * through the page's script bridge, goes to the host's openEventDetailsPage for its purchase.
 * The page's page views and sign-in, called through the bridge on its own thread, reach the host's
 * analytics listener and the fragment's sign-in.
 */
@RunWith(RobolectricTestRunner::class)
class PrePurchaseFlowTest {

    /**
     * Registered with the DiscoveryApi routes and started before any fragment exists, so every
     * lookup the SDK makes goes to this server.
     */
    private val server = DiscoveryApi.register(StubServer()).start().also {
        ApiEndPointProvider.baseUrlOverride = it.baseUrl()
    }

    private val opened = mutableListOf<Pair<DiscoveryAbstractEntity, DiscoveryEvent>>()

    /**
     * Only openEventDetailsPage records anything; these tests check none of the other navigation
     * callbacks.
     */
    private val navigation = object : TMPrePurchaseNavigationListener {
        override fun openEventDetailsPage(abstractEntity: DiscoveryAbstractEntity, event: DiscoveryEvent) {
            opened += abstractEntity to event
        }
        override fun onDidRequestNativeLocationSelector() {}
        override fun onDidUpdateCurrentLocation(globalMarketDomain: TMMarketDomain, location: Location) {}
        override fun onDidRequestCurrentLocation(globalMarketDomain: TMMarketDomain, completion: (location: Location) -> Unit) {}
        override fun onPrePurchaseClosed() {}
        override fun updateCurrentLocation(updateLocationInfo: (locationInfo: UpdateLocationInfo) -> Unit) {}
        override fun onPrePurchaseBackPressed() {}
    }

    private val pageViews = mutableListOf<UALPageView>()

    /**
     * Keeps the page views only; loading, timing and error reports are ignored.
     */
    private val analytics = object : TMPrePurchaseWebAnalyticsListener {
        override fun onLoadingPage(url: URL) {}
        override fun onPageLoadComplete(url: URL, duration: Long) {}
        override fun errorOnWebpage(url: URL, error: Exception) {}
        override fun onWebpageReportedUALPageView(pageView: UALPageView) { pageViews += pageView }
        override fun onWebpageReportedUALUserAction(userAction: UALUserAction) {}
    }

    // The SDK's Koin singles (the page's listener among them) outlive a test, so its screen is closed after it.
    private var screen: ActivityController<AppCompatActivity>? = null

    @After
    fun tearDown() {
        screen?.destroy()
        // baseUrlOverride is set through the class rather than on an instance, so leaving it set
        // would send later requests to a closed server.
        ApiEndPointProvider.baseUrlOverride = null
        server.close()
    }

    /**
     * Returns the fragment and its web view once the loaded URL contains path, or after about five
     * seconds if it never does.
     */
    private fun open(entity: DiscoveryAbstractEntity, path: String): Pair<Fragment, WebView> {
        val factory = TMPrePurchaseFragmentFactory(navigation, tmPrePurchaseWebAnalyticsListener = analytics)
        // The theme is set before setup because AppCompat views need an AppCompat theme when the
        // activity is created.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar) }
            .setup().also { screen = it }.get()
        activity.supportFragmentManager.fragmentFactory = factory
        // The bundle holds the API key and a US-market configuration that names the entity the
        // page is for.
        val fragment = factory.instantiatePrePurchase(activity.classLoader).apply {
            arguments = TMPrePurchase(discoveryAPIKey = "test-api-key").getPrePurchaseBundle(
                TMPrePurchaseWebsiteConfiguration(TMMarketDomain.US, entity)
            )
        }
        // commitNow runs the transaction at once, so requireView below already has a view.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val webView = fragment.requireView().findViewById<WebView>(R.id.discovery_web_view)
        // Up to 100 rounds of 50 ms. The lookup answers asynchronously and its result is posted to
        // the main thread, so each round runs the main queue and then checks the last loaded URL.
        for (i in 0 until 100) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            if (shadowOf(webView).lastLoadedUrl?.contains(path) == true) break
            Thread.sleep(50)
        }
        return fragment to webView
    }

    @Test
    fun theArtistTheHostGaveIsLookedUpAndItsPageLoaded() {
        val (fragment, webView) = open(DiscoveryAttraction(discoveryID = "K8vZ917Gku7"), "/artist/")
        val loaded = shadowOf(webView).lastLoadedUrl
        // single also shows that the attraction was looked up exactly once.
        val lookup = server.received().single { it.path.startsWith("/discovery/v2/attractions") }
        assertEquals("test-api-key", lookup.query["apikey"])
        // The page is addressed by a number rather than by the Discovery ID given, so that number
        // can only come from the lookup's answer.
        assertTrue("loaded: $loaded", loaded!!.startsWith("https://www.dranotix.com/artist/735647"))
        // The factory hands the fragment the host's listeners.
        assertSame(navigation, (fragment as PrePurchaseBaseFragment).tmPrePurchaseNavigationListener)
    }

    @Test
    fun anEventClickedOnTheVenuesPageGoesToTheHostForItsPurchase() {
        val (_, webView) = open(DiscoveryVenue(discoveryID = "KovZpZAFkvEA"), "/venue/")
        val client = shadowOf(webView).webViewClient

        // A link to one of the page's events: the page does not load it, the host opens the event.
        val link = "https://www.dranotix.com/the-harbour-lights-tide-tour-springfield/event/04005F6D"
        // true means the web view does not load the link. The event ID is the link's last path
        // segment, and the country is that of the US market.
        assertTrue(client.shouldOverrideUrlLoading(webView, webRequest(link)))
        // The host's callback is posted, so the queue must run before opened is read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val (venue, event) = opened.single()
        assertEquals(listOf("Riverside Arena", "04005F6D", "US"), listOf(venue.name, event.eventID, event.countryCode))

        // The page's script reports an event through its bridge, from the bridge's own thread.
        val bridge = shadowOf(webView).getJavascriptInterface("android") as DiscoveryJsInterface
        // The bridge is registered on the web view as android. join makes sure the call has
        // happened before the looper is idled, and opened then holds both events in order.
        Thread { bridge.didLoadEvent("""{"eventID":"1A005F77","countryCode":"US"}""") }.apply { start(); join() }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(listOf("04005F6D", "1A005F77"), opened.map { it.second.eventID })
    }

    @Test
    fun thePagesViewAndSignInFromTheBridgesThreadReachTheHostAndTheSignIn() {
        val (fragment, webView) = open(DiscoveryAttraction(discoveryID = "K8vZ917Gku7"), "/artist/")
        // The device is online (offline, the fragment shows its network dialog in place of the sign-in).
        val connectivity = fragment.requireContext().getSystemService(ConnectivityManager::class.java)
        // The shadow's active network gets the internet capability, so the fragment sees the
        // device as online.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
        val bridge = shadowOf(webView).getJavascriptInterface("android") as DiscoveryJsInterface
        // Both calls come from one worker thread, and the page view's name is read from
        // page.pageInfo.pageName.
        Thread {
            bridge.appviewLogPageView("""{"page":{"pageInfo":{"pageName":"artist"}}}""")
            bridge.appviewShowSignIn()
        }.apply { start(); join() }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(listOf("artist"), pageViews.map { it.name })
        // LoginRequested, as didRequestSignIn posts it: the fragment asks its view model for the sign-in.
        assertNotNull((fragment as PrePurchaseBaseFragment).viewModel.openLoginLiveData.value)
    }
}
