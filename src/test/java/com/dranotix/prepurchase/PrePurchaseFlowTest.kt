package com.dranotix.prepurchase

import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.dranotix.discoveryapi.ApiEndPointProvider
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.prepurchase.data.Location
import com.dranotix.prepurchase.internal.UpdateLocationInfo
import com.dranotix.prepurchase.base.PrePurchaseBaseFragment
import com.dranotix.prepurchase.listener.TMPrePurchaseNavigationListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.DiscoveryApi
import stubs.server.StubServer

/**
 * D1 through the SDK's entry point: the host's fragment factory opens the browsing fragment on the
 * artist it was given; the fragment looks the artist up on the Discovery stand-in and loads the
 * artist's page of the market's site in its web view.
 */
@RunWith(RobolectricTestRunner::class)
class PrePurchaseFlowTest {

    private val server = DiscoveryApi.register(StubServer()).start().also {
        ApiEndPointProvider.baseUrlOverride = it.baseUrl()
    }

    private val navigation = object : TMPrePurchaseNavigationListener {
        override fun openEventDetailsPage(abstractEntity: DiscoveryAbstractEntity, event: DiscoveryEvent) {}
        override fun onDidRequestNativeLocationSelector() {}
        override fun onDidUpdateCurrentLocation(globalMarketDomain: TMMarketDomain, location: Location) {}
        override fun onDidRequestCurrentLocation(globalMarketDomain: TMMarketDomain, completion: (location: Location) -> Unit) {}
        override fun onPrePurchaseClosed() {}
        override fun updateCurrentLocation(updateLocationInfo: (locationInfo: UpdateLocationInfo) -> Unit) {}
        override fun onPrePurchaseBackPressed() {}
    }

    @After
    fun tearDown() {
        ApiEndPointProvider.baseUrlOverride = null
        server.close()
    }

    @Test
    fun theArtistTheHostGaveIsLookedUpAndItsPageLoaded() {
        val factory = TMPrePurchaseFragmentFactory(navigation)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar) }
            .setup().get()
        activity.supportFragmentManager.fragmentFactory = factory
        val fragment = factory.instantiatePrePurchase(activity.classLoader).apply {
            arguments = TMPrePurchase(discoveryAPIKey = "test-api-key").getPrePurchaseBundle(
                TMPrePurchaseWebsiteConfiguration(TMMarketDomain.US, DiscoveryAttraction(discoveryID = "K8vZ917Gku7"))
            )
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val webView = fragment.requireView().findViewById<WebView>(R.id.discovery_web_view)
        var loaded: String? = null
        for (i in 0 until 100) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            loaded = shadowOf(webView).lastLoadedUrl
            if (loaded?.contains("/artist/") == true) break
            Thread.sleep(50)
        }
        val lookup = server.received().single { it.path.startsWith("/discovery/v2/attractions") }
        assertEquals("test-api-key", lookup.query["apikey"])
        assertTrue("loaded: $loaded", loaded!!.startsWith("https://www.dranotix.com/artist/735647"))
        // The factory hands the fragment the host's listeners.
        assertSame(navigation, (fragment as PrePurchaseBaseFragment).tmPrePurchaseNavigationListener)
    }
}
