/*
 * Robolectric tests that drive DiscoveryWebView the way a host screen would. Shadow state shows
 * the loaded URL, the extra headers and the evaluated JavaScript. Calls that would come from the
 * page are made directly on a UnifiedJsInterface. Both listeners write into heard in call order,
 * except didTransaction, which keeps its transaction and products in fields. The last two tests
 * check the URL matcher that decides which links stay in the view, and the geohash encoder.
 */
package com.dranotix.mobile.discovery

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.dranotix.mobile.discovery.data.cart.Cart
import com.dranotix.mobile.discovery.data.transaction.Product
import com.dranotix.mobile.discovery.data.transaction.Transaction
import com.dranotix.mobile.discovery.unified.UnifiedJsInterface
import com.dranotix.mobile.discovery.unified.UnifiedJsListener
import com.dranotix.mobile.discovery.util.DiscoveryUtils
import com.dranotix.prepurchase.data.SupportedUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.webRequest

/**
 * A host of DiscoveryWebView as the SDK's screens would use it: it loads the discovery home page
 * for a signed-in member, hears the page's analytics and sign-in calls through UnifiedJsInterface
 * and its navigation through DiscoveryListener.
 */
@RunWith(RobolectricTestRunner::class)
class DiscoveryWebViewTest {

    /**
     * Records listener calls in the order they arrive; tests compare it as a whole list.
     */
    private val heard = mutableListOf<String>()
    private var transaction: Transaction? = null
    private var products: List<Product> = emptyList()

    /**
     * Each method adds one tagged entry; only didTransaction stores its arguments instead.
     */
    private val jsListener = object : UnifiedJsListener {
        override fun didViewPage(pageView: Map<String, String>) { heard += "page ${pageView["digitalData.page.name"]}" }
        override fun didPerformActionWith(action: Map<String, String>) { heard += "action" }
        override fun didTransaction(transaction: Transaction, products: List<Product>, customAttributes: Map<String, String>, json: String) {
            this@DiscoveryWebViewTest.transaction = transaction
            this@DiscoveryWebViewTest.products = products
        }
        override fun didAddToCart(cart: Cart, products: List<Product>, customAttributes: Map<String, String>) { heard += "cart $cart" }
        override fun onShowSignIn(json: String) { heard += "sign in $json" }
        override fun onShowSignIn() { heard += "sign in" }
        override fun onLoginStatusRequested() { heard += "login status" }
        override fun onInitMFA(json: String) { heard += "mfa" }
        override fun onUpdateLogin() { heard += "update login" }
    }

    /**
     * Only external launches, home and non-home loads are recorded; the page lifecycle and error
     * calls are ignored.
     */
    private val navigation = object : DiscoveryListener {
        override fun didLaunchExternalUrl(url: String) { heard += "external $url" }
        override fun didLoadHome(url: String) { heard += "home" }
        override fun didLoadNonHome(url: String) { heard += "non-home $url" }
        override fun onPageStarted(url: String) {}
        override fun onPageFinished(url: String) {}
        override fun onPageCommitVisible(view: WebView?, url: String?) {}
        override fun onWebViewError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {}
    }

    @Test
    fun hostLoadsTheHomePageForTheMemberAndHearsThePage() {
        val webView = DiscoveryWebView(ApplicationProvider.getApplicationContext())
        val js = UnifiedJsInterface(jsListener)
        // The page's scripts reach js under the name AndroidInterface.
        webView.addJavascriptInterface(js, "AndroidInterface")
        webView.setListener(navigation)
        webView.setCustomDomain("https://www.dranotix.com")
        // Of these arguments, the header checked below holds email, first and last name, member
        // id, hmac id and country code, followed by the location set on the next line; each pair
        // ends with a semicolon.
        webView.setInitialMember("fan@example.com", "Ada", "Lee", "M1", "H1", "token", "device", "US")
        webView.setInitialLocation(41.88, -87.63)
        webView.loadHomePage()

        val shadow = shadowOf(webView)
        // The home page is the custom domain with the appview flag, its version and the language
        // as query parameters.
        assertEquals("https://www.dranotix.com/?f_appview=true&f_appview_version=1&lang=en-us", shadow.lastLoadedUrl)
        assertEquals(
            "email=fan@example.com;firstName=Ada;lastName=Lee;memberID=M1;hmacID=H1;countryCode=US;latitude=41.88;longitude=-87.63;",
            shadow.lastAdditionalHttpHeaders["X-Appview-Data"]
        )
        // Moving the location evaluates a script that passes the new coordinates as JSON; no page
        // reload is asserted.
        webView.updateLocation(40.0, -70.5)
        assertEquals("appviewLocationDidChange('{\"latitude\":40.0,\"longitude\":-70.5}')", shadow.lastEvaluatedJavascript)

        // The transaction JSON becomes one Transaction of id, total, tax, shipping and currency,
        // plus one Product per item.
        js.appviewTransactionEvent(
            """{"transaction":{"transactionID":"T-9","total":{"transactionTotal":80.0,"tax":8.0,"shipping":2.0,"currency":"USD"},
               "item":[{"productInfo":{"productID":"P7","productName":"Balcony","section":"204"},"price":{"basePrice":36.0},"quantity":2}]}}"""
        )
        assertEquals(Transaction("T-9", 80.0, 8.0, 2.0, "USD"), transaction)
        val product = products.single()
        assertEquals(listOf("Balcony", "P7", 36.0, 2), listOf(product.name, product.id, product.price, product.quantity))
        // The page name reaches the listener under the flattened key digitalData.page.name.
        js.appviewLogPageView("""{"page":{"name":"home"},"empty":""}""")
        js.appviewShowSignIn()
        js.appviewAddToCartEvent("""{"cart":{"total":{"cartTotal":10.0,"tax":1.0,"shipping":0.0,"currency":""}}}""")
        // Only the page view and the sign-in call were recorded; the transaction went to fields,
        // and the add-to-cart call with an empty currency recorded nothing.
        assertEquals(listOf("page home", "sign in"), heard)
    }

    @Test
    fun eachPageLoadsItsOwnUrl() {
        val webView = DiscoveryWebView(ApplicationProvider.getApplicationContext())
        webView.setCustomDomain("https://www.dranotix.com")
        val params = "?f_appview=true&f_appview_version=1&lang=en-us"

        webView.loadAttractionPage("4410")
        assertEquals("https://www.dranotix.com/artist/4410$params", shadowOf(webView).lastLoadedUrl)
        webView.loadVenuePage("9901")
        assertEquals("https://www.dranotix.com/venue/9901$params", shadowOf(webView).lastLoadedUrl)
        webView.loadHomePage()
        assertEquals("https://www.dranotix.com/$params", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun linksOutsideTheSupportedPathsGoToTheHost() {
        val webView = DiscoveryWebView(ApplicationProvider.getApplicationContext())
        webView.setListener(navigation)
        webView.setCustomDomain("https://www.dranotix.com")
        webView.loadHomePage()
        // The supported-URL matcher is set through DiscoveryUtils after the page loads and before
        // any link is checked.
        DiscoveryUtils.createSupportedUrlMatcher(arrayOf(SupportedUrl(listOf("www.dranotix.com"), listOf("event/*", "search"))))
        val client = shadowOf(webView).webViewClient

        // false keeps the link inside the WebView: both the event path and the domain root stay
        // there.
        assertFalse(client.shouldOverrideUrlLoading(webView, webRequest("https://www.dranotix.com/event/04005F6D")))
        assertFalse(client.shouldOverrideUrlLoading(webView, webRequest("https://www.dranotix.com/")))
        // A link to another host is overridden and reported to the host through
        // didLaunchExternalUrl, the only entry heard receives.
        assertTrue(client.shouldOverrideUrlLoading(webView, webRequest("https://help.example.com/faq")))
        assertEquals(listOf("external https://help.example.com/faq"), heard)
    }

    /**
     * A precision of 5 gives five base-32 characters, using the same coordinates the member test
     * passes to setInitialLocation.
     */
    @Test
    fun theLocationsGeohashOfOddLengthEndsOnALongitudeBit() {
        // 25 bits: 13 of longitude and 12 of latitude, longitude first.
        assertEquals("dp3wm", DiscoveryUtils.encode(41.88, -87.63, 5))
    }
}
