/*
 * A nested-scrolling WebView that loads discovery pages and talks to them through JavaScript calls
 * for member, location, login, favorite and search updates. Page URLs come from a TMUrlBuilder
 * that adds query flags chosen by the discovery state. Each load also sends the stored member and
 * location data in one X-Appview-Data header. Back navigation does not use the WebView's own
 * history: trackURL records URLs in visitedUrls, and canGoBack, goBack and clearHistory work on
 * that list. A TMDiscoveryWebViewClient created in init receives page events and passes them to
 * whatever listener setListener installs.
 */
package com.dranotix.prepurchase

import android.annotation.SuppressLint
import android.content.Context
import android.content.UriMatcher
import android.net.Uri
import android.util.AttributeSet
import android.webkit.WebSettings
import android.webkit.WebView
import com.fullstory.FS
import com.telefonica.nestedscrollwebview.NestedScrollWebView
import com.dranotix.mobile.discovery.data.MemberInfo
import com.dranotix.discoveryapi.utils.isReview
import com.dranotix.prepurchase.action.TMDiscoveryState
import com.dranotix.prepurchase.data.Coordinates
import com.dranotix.prepurchase.data.FavoriteState
import com.dranotix.prepurchase.internal.TMUrlBuilder
import com.dranotix.prepurchase.unified.UnifiedWebView
import com.dranotix.prepurchase.util.DiscoveryUserDefaults
import com.dranotix.prepurchase.util.DiscoveryUtils
import com.dranotix.prepurchase.util.isTMDesktop
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK
import java.util.Locale

@SuppressLint("ViewConstructor", "SetJavaScriptEnabled", "SetJavascriptEnabled")
internal class TMDiscoveryWebView : NestedScrollWebView, UnifiedWebView {
    /**
     * Read only while hasUser is true, which keeps the uninitialized lateinit from being accessed.
     */
    private lateinit var memberInfo: MemberInfo
    private var hasUser = false
    /**
     * Read only while hasLocation is true, for the same reason as memberInfo.
     */
    private lateinit var userLocation: Coordinates
    private var hasLocation = false
    private var discoveryUrl: String? = null
    private var discoveryBaseUrl: String? = null
    /**
     * Suffix appended to the fixed not-found page URLs.
     */
    private val urlParams = "?f_appviewglobal&f_appview_version=1"
    private var debugUrlParams = ""
    private var brandName = ""
    private var urlPath: String? = null
    private lateinit var urlBuilder: TMUrlBuilder
    private var tmDiscoveryWebViewClient: TMDiscoveryWebViewClient? = null
    /**
     * Own back stack of tracked page URLs; the first entry is treated as the bottom of history by
     * canGoBack.
     */
    private val visitedUrls = mutableListOf<String>()
    /**
     * Last tracked or navigated-back URL; trackURL uses it to skip repeats and canGoBack compares
     * it with the bottom entry.
     */
    private var currentUrl: String? = null

    /*
     * Builds the webview url by adding the query params for the given state
     * @param  state
     * @return String
     */
    private fun attachUrlParams(state: TMDiscoveryState): String {
        // States not listed here get only the common flags added after the when.
        with(urlBuilder) {
            when (state) {
                TMDiscoveryState.BrowsingDiscovery -> {
                    addICCPCategoryHPFlag()
                    addHideCountryParam()
                }
                TMDiscoveryState.BrowsingCategoryPage -> {
                    addICCPCategoryPageFlag()
                }
                TMDiscoveryState.BrowsingVenueDetailsPage,
                TMDiscoveryState.BrowsingArtistDetailsPage -> {
                    addHideHeartParam()
                }
                else -> {
                }
            }

            addGlobalFlag()
            // The client flag is true only when PrePurchaseSDK.checkIfTmApp returns false for this
            // context.
            addIgniteClientParam(!PrePurchaseSDK.checkIfTmApp(context))
            addInternationalRegionCode()
            addLanguageParam()
        }

        // The builder is not recreated here, so calling this twice on the same builder adds to
        // the same builder again.
        return urlBuilder.build()
    }

    /*
     * This function is to construct a TMUrlBuilder, based on a passed in path
     * @param  path path appended to the discovery base url
     */
    private fun setDiscoveryURLBuilder(path: String) {
        urlPath = path
        discoveryUrl = """${discoveryBaseUrl.toString()}/$path"""
        // A fresh builder per path keeps flags from the previous page out of this one.
        urlBuilder = TMUrlBuilder(discoveryUrl.toString())
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    /*
     * Loads the ICCP page for the given path and state
     * @param  path - appended to the discovery base url
     * @param  page - state used to select the url params
     */
    internal fun loadICCPPage(path: String, page: TMDiscoveryState) {
        FS.log_d("TMDiscoveryWebView", """Loading url: $discoveryUrl""")

        // Must run before attachUrlParams, which reads the builder set here.
        setDiscoveryURLBuilder(path)

        val urlToLoad = attachUrlParams(page)

        // The stored first-launch flag is cleared by the first page load.
        if (isDiscoverySDKFirstLaunch()) {
            setDiscoverySdkFirstLaunch(false)
        }

        if (page == TMDiscoveryState.BrowsingDiscovery) {
            // Only the home state records its full URL in DiscoveryUtils.homeUrl.
            DiscoveryUtils.homeUrl = urlToLoad
        }

        FS.trackWebView(this)
        // The header map is built at call time, so member or location set after this load only
        // reaches the page through the JavaScript updates.
        loadUrl(urlToLoad, getUserAndLocationHeaders())
        FS.log_d("TMDiscoveryWebView", """Loading url: $discoveryUrl""")
    }

    /*
     * Function to update appview with new Location
     */
    internal fun updateLocation(latitude: Double, longitude: Double) {
        // Also marks location as known, so later loads include it in the header.
        hasLocation = true
        userLocation = Coordinates(latitude, longitude)

        callJsMethod(DiscoveryUtils.getLocationJsString(latitude, longitude))
    }

    /*
     * Sets the initial location without notifying appview
     */
    internal fun setInitialLocation(latitude: Double, longitude: Double) {
        // Unlike updateLocation, this only affects the header of later loads.
        hasLocation = true
        userLocation = Coordinates(latitude, longitude)
    }

    /*
     * Sets the initial member without notifying appview
     */
    internal fun setInitialMember(memberInfo: MemberInfo) {
        hasUser = true
        this.memberInfo = memberInfo
    }

    internal fun updateLocationOnDenial(errorString: String) {
        callJsMethod(DiscoveryUtils.getLocationDeniedJsString(errorString))
    }

    /**
     * The JSON text is inserted as-is as the argument of the page function.
     */
    internal fun updateLocation(jsonString: String) {
        callJsMethod("appviewLocationDidChange($jsonString)")
    }

    internal fun clickFavorite(favoriteState: FavoriteState) {
        callJsMethod(DiscoveryUtils.getFavoriteJsString(favoriteState))
    }

    internal fun destroyClient() {
        // The listener is cleared before the client is dropped; after this, setListener has no
        // effect because the client is null.
        tmDiscoveryWebViewClient?.setListener(null)
        tmDiscoveryWebViewClient = null
    }

    internal fun trackURL(url: String) {
        val uri = Uri.parse(url)
        // Repeating the current URL adds nothing, and desktop URLs are neither recorded nor made
        // current.
        if (url != currentUrl) {
            if (!uri.isTMDesktop()) {
                currentUrl = url
                visitedUrls.add(url)
            }
        }
    }

    override fun clearHistory() {
        visitedUrls.clear()
        // Reseeds the back stack with the home url, built on a new builder for the current
        // domain, so canGoBack treats home as the bottom of history.
        urlBuilder = TMUrlBuilder("$discoveryBaseUrl/")
        // The reseeded home entry carries the home-page flags, since BrowsingDiscovery is passed.
        visitedUrls.add(attachUrlParams(TMDiscoveryState.BrowsingDiscovery))
        super.clearHistory()
    }

    override fun canGoBack(): Boolean {
        // Example: with [home, A] and current A this is true; after going back to home it is
        // false; an empty list gives false.
        return visitedUrls.isNotEmpty() && currentUrl != visitedUrls.first()
    }

    override fun forWebView(function: (WebView) -> Any) {
        super.forWebView(function)
    }

    internal fun setCustomDomain(domain: String, state: TMDiscoveryState) {
        FS.log_d("Debug Domain", "Inside Set Custom Domain")
        FS.log_d("Debug Domain", "Discovery Url: $domain")
        discoveryUrl = "$domain/"
        urlBuilder = TMUrlBuilder(discoveryUrl.toString())
        // Later setDiscoveryURLBuilder and clearHistory build their URLs from this base.
        discoveryBaseUrl = domain
        with(DiscoveryUtils) {
            // Replaces the shared matcher with an empty one that matches nothing.
            supportedUriMatcher = UriMatcher(UriMatcher.NO_MATCH)
            defaultDiscoveryHomeUrl = attachUrlParams(state)
            DiscoveryUtils.domain = domain
        }
    }

    override fun goBack() {
        // With an empty list nothing happens; the WebView's own goBack is never called.
        if (visitedUrls.isNotEmpty()) {
            loadNextUrl()
        }
    }

    internal fun load404Page() {
        val url = """https://www.eventsite.example/new/ghgh/ghj$urlParams"""
        FS.trackWebView(this)
        loadUrl(url)
    }

    internal fun load404VenuePage() {
        val url = """https://www.eventsite.example/new/venue/gasdasd13213hj$urlParams"""
        FS.trackWebView(this)
        loadUrl(url)
    }

    internal fun load404ArtistPage() {
        val url = """https://www.eventsite.example/new/artist/gasdasd13213hj$urlParams"""
        FS.trackWebView(this)
        loadUrl(url)
    }

    internal fun setDebugUrlParams(params: String) {
        debugUrlParams = params
    }

    internal fun setListener(listener: TMDiscoveryListener) {
        // Does nothing once destroyClient has run.
        tmDiscoveryWebViewClient?.setListener(listener)
    }

    internal fun showSearch() {
        callJsMethod("appviewShowSearch()")
    }

    internal fun hideSearch() {
        callJsMethod("appviewHideSearch()")
    }

    private fun loadNextUrl() {
        // Drops the current entry, then skips review pages and entries equal to the current url
        currentUrl = if (visitedUrls.size > 1) {
            visitedUrls.removeLast()
            while (visitedUrls.isNotEmpty()) {
                val url = visitedUrls.lastOrNull()
                if ((url == null || !url.isReview()) && currentUrl != visitedUrls.lastOrNull()) {
                    break
                }
                visitedUrls.removeLast()
            }
            visitedUrls.lastOrNull()
        } else {
            visitedUrls.lastOrNull()
        }
        // Nothing is loaded when the list ended up empty.
        currentUrl?.let { url ->
            FS.trackWebView(this)
            loadUrl(url)
        }
    }

    private fun callJsMethod(method: String) {
        // Only the text before the first '(' is logged, so arguments such as member data stay out
        // of the log.
        FS.log_d("TMDiscoveryWebView", """Calling JS Method: ${method.substringBefore('(')}""")
        // The result of the script is ignored.
        evaluateJavascript(method, null)
    }

    override fun appviewLoginStatusUpdated(isSignedIn: Boolean) {
        super.appviewLoginStatusUpdated(isSignedIn)
    }

    internal fun updateLoginStatus(isSignedIn: Boolean) {
        callJsMethod("appviewLoginStatusUpdated($isSignedIn)")
    }

    internal fun updateSignedInMember(memberInfo: MemberInfo) {
        // Stored first so later loads carry the member header; null fields are sent to the page as
        // empty strings.
        hasUser = true
        this.memberInfo = memberInfo

        callJsMethod(
            DiscoveryUtils.getMemberJsFunctionString(
                memberInfo.email.orEmpty(),
                memberInfo.firstName.orEmpty(),
                memberInfo.lastName.orEmpty(),
                memberInfo.memberId.orEmpty(),
                memberInfo.hmacId.orEmpty(),
                memberInfo.accessToken.orEmpty(),
                memberInfo.deviceType.orEmpty(),
                memberInfo.countryCode.orEmpty()
            )
        )
    }

    internal fun clearUser() {
        // Later loads omit the member header, while the stored memberInfo object is kept.
        hasUser = false

        callJsMethod("appviewDidSignOut()")
    }

    /**
     * True only when the default locale's country, lowercased, is "ca".
     */
    internal fun hasCanadaLocale(): Boolean =
        Locale.getDefault().country.lowercase(Locale.getDefault()) == "ca"

    internal fun setBrandName(brand: String) {
        brandName = brand
    }

    /*
     * Basic Preference settings for Android WebKit
     */
    private fun init() {
        with(settings) {
            domStorageEnabled = true
            javaScriptEnabled = true
            cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            // Pages loaded from file URLs cannot read other files or other origins.
            allowFileAccessFromFileURLs = false
            allowUniversalAccessFromFileURLs = false
            cacheMode = WebSettings.LOAD_NO_CACHE
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            setSupportZoom(false)
        }

        // This is a static setting and applies to every WebView in the process.
        WebView.setWebContentsDebuggingEnabled(false)

        setLayerType(LAYER_TYPE_HARDWARE, null)

        // All three constructors call init, so every instance gets its own client.
        tmDiscoveryWebViewClient = TMDiscoveryWebViewClient()
        FS.setWebViewClient(this, tmDiscoveryWebViewClient)
    }

    /**
     * Combining members and location strings into a single string.
     * @return combined map of headers
     */
    private fun getUserAndLocationHeaders(): Map<String, String> {
        // Member text comes first, then location text, joined with no separator; with neither, the
        // header is still sent with an empty value.
        val headers = StringBuilder()

        when {
            hasUser -> {
                DiscoveryUtils.getMemberValuesString(memberInfo).let {
                    headers.append(it)
                }
            }
        }

        if (hasLocation) {
            DiscoveryUtils.getLocationValuesString(userLocation).apply {
                headers.append(this)
            }
        }
        return mapOf(
            Pair("X-Appview-Data", headers.toString())
        )
    }

    /**
     * Saves the SDK First Launch Status
     */
    private fun setDiscoverySdkFirstLaunch(isFirstLaunch: Boolean) =
        DiscoveryUserDefaults.setIsFirstDiscoveryLaunch(context, isFirstLaunch)

    /**
     * Gets the SDKFirst Launch Status
     */
    private fun isDiscoverySDKFirstLaunch() = DiscoveryUserDefaults.getIsFirstDiscoveryLaunch(context)
}
