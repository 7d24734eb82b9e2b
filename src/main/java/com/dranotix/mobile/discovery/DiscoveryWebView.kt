/*
 * A WebView that hosts the discovery web app. At construction it sets up its settings and a
 * DiscoveryWebViewClient. It builds page URLs from a base domain plus fixed app-view, language,
 * deep-link and debug query parameters, and loads them with an X-Appview-Data header that carries
 * member and location values. A domain must be chosen first through setCustomDomain,
 * setCanadaDomain or setUnitedStatesDomain, because the load methods build on discoveryBaseUrl and
 * discoveryUrl. Member and location values set before a load travel in that header, while later
 * changes reach the loaded page as JavaScript calls. The computed home URLs are written to shared
 * DiscoveryUtils fields, which the client reads to tell home loads from other loads.
 */
package com.dranotix.mobile.discovery

import android.content.Context
import android.content.UriMatcher
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import com.fullstory.FS
import com.dranotix.mobile.discovery.data.Coordinates
import com.dranotix.mobile.discovery.data.FavoriteState
import com.dranotix.mobile.discovery.data.MemberInfo
import com.dranotix.mobile.discovery.unified.UnifiedWebView
import com.dranotix.mobile.discovery.util.DiscoveryUserDefaults.Companion.getIsFirstDiscoveryLaunch
import com.dranotix.mobile.discovery.util.DiscoveryUserDefaults.Companion.setIsFirstDiscoveryLaunch
import com.dranotix.mobile.discovery.util.DiscoveryUtils.Companion.defaultDiscoveryHomeUrl
import com.dranotix.mobile.discovery.util.DiscoveryUtils.Companion.domain
import com.dranotix.mobile.discovery.util.DiscoveryUtils.Companion.getFavoriteJsString
import com.dranotix.mobile.discovery.util.DiscoveryUtils.Companion.getLocationDeniedJsString
import com.dranotix.mobile.discovery.util.DiscoveryUtils.Companion.getLocationJsString
import com.dranotix.mobile.discovery.util.DiscoveryUtils.Companion.getLocationValuesString
import com.dranotix.mobile.discovery.util.DiscoveryUtils.Companion.getMemberJsFunctionString
import com.dranotix.mobile.discovery.util.DiscoveryUtils.Companion.getMemberValuesString
import com.dranotix.mobile.discovery.util.DiscoveryUtils.Companion.homeUrl
import com.dranotix.mobile.discovery.util.DiscoveryUtils.Companion.supportedUriMatcher
import java.util.Locale

/**
 * Keeps the user's state in fields so that every full load can send it again. The lateinit fields
 * are read only when their matching has-flag is true.
 */
class DiscoveryWebView : WebView, UnifiedWebView {
    /**
     * Created in init and handed to FS, and kept here so that setListener can reach it after
     * construction.
     */
    private var discoveryWebViewClient: DiscoveryWebViewClient? = null
    private var discoveryUrl: String? = null
    private var discoveryBaseUrl: String? = null
    private var hasUser = false
    private var hasLocation = false
    private lateinit var memberInfo: MemberInfo
    private lateinit var userLocation: Coordinates
    /**
     * Fixed app-view query string. addLangParam appends one lang parameter to it the first time
     * attachUrlParams runs, and nothing resets it afterwards.
     */
    private var urlParams = "?f_appview=true&f_appview_version=1"
    private var debugUrlParams = ""
    /**
     * Appended verbatim after urlParams. No separator is added here, so callers supply their own.
     */
    private var deepLinkParams = ""

    /**
     * All three constructors run init, so the settings and the client are applied whichever way
     * the view is created or inflated.
     */
    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        init()
    }

    private fun init() {
        settings.domStorageEnabled = true
        settings.javaScriptEnabled = true
        settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        settings.allowFileAccessFromFileURLs = true
        settings.allowUniversalAccessFromFileURLs = true
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        // Prepends the constant prefix to the platform's default user agent, so page requests
        // carry both parts.
        settings.userAgentString =
            DISCO_USER_AGENT_PREFIX + settings.userAgentString
        settings.setSupportZoom(false)
        //use hardware accelerated rendering
        setLayerType(View.LAYER_TYPE_HARDWARE, null)
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        discoveryWebViewClient = DiscoveryWebViewClient()
        // enabling FullStory webview client
        FS.setWebViewClient(this, discoveryWebViewClient)
    }

    fun setDeepLinkParams(params: String) {
        deepLinkParams = params
    }

    fun setDebugUrlParams(params: String) {
        debugUrlParams = params
    }

    /**
     * Read from persistent storage through DiscoveryUserDefaults on every access. loadHomePage
     * sets it to false after the first home load has been started.
     */
    val isDiscoverySDKFirstLaunch: Boolean
        get() = getIsFirstDiscoveryLaunch(context)

    /**
     * Only forwards to the UnifiedWebView default; nothing is sent to the page here.
     */
    override fun appviewLoginStatusUpdated(isUserLoggedIn: Boolean) {
        super.appviewLoginStatusUpdated(isUserLoggedIn)
    }

    fun setDiscoverySdkFirstLaunch(isFirstLaunch: Boolean) {
        setIsFirstDiscoveryLaunch(context, isFirstLaunch)
    }

    /**
     * Stores the member without calling the page. The data reaches the server only in the
     * X-Appview-Data header of the next full load, so this must be called before loadHomePage to
     * take effect there.
     */
    fun setInitialMember(
        email: String,
        firstName: String,
        lastName: String,
        memberId: String,
        hmacId: String,
        accessToken: String,
        deviceId: String,
        countryCode: String
    ) {
        hasUser = true
        memberInfo = MemberInfo(
            email,
            firstName,
            lastName,
            memberId,
            hmacId,
            accessToken,
            deviceId,
            countryCode
        )
    }

    /**
     * Like setInitialMember, this only stores the value, and it is sent in the header of the next
     * full load.
     */
    fun setInitialLocation(latitude: Double, longitude: Double) {
        hasLocation = true
        userLocation = Coordinates(latitude, longitude)
    }

    /**
     * Drops the member from the headers of future loads and notifies the page. memberInfo keeps
     * its last value but is no longer read.
     */
    fun clearUser() {
        hasUser = false
        callJsMethod("appviewDidSignOut()")
    }

    fun showSearch() {
        callJsMethod("appviewShowSearch()")
    }

    fun hideSearch() {
        callJsMethod("appviewHideSearch()")
    }

    /**
     * Unlike setInitialMember, this also pushes the member to the page that is already loaded,
     * besides storing it for the headers of later loads.
     */
    fun updateSignedInMember(
        email: String, firstName: String,
        lastName: String, memberId: String,
        hmacId: String, accessToken: String,
        deviceId: String,
        countryCode: String
    ) {
        hasUser = true
        memberInfo = MemberInfo(
            email, firstName, lastName, memberId,
            hmacId, accessToken, deviceId, countryCode
        )
        callJsMethod(
            getMemberJsFunctionString(
                email, firstName,
                lastName, memberId,
                hmacId, accessToken,
                deviceId, countryCode
            )
        )
    }

    fun updateLocation(latitude: Double, longitude: Double) {
        hasLocation = true
        userLocation = Coordinates(latitude, longitude)
        callJsMethod(getLocationJsString(latitude, longitude))
    }

    /**
     * Wraps the caller's JSON text in single quotes as given. The stored location and hasLocation
     * stay unchanged, so the headers of later loads are not affected.
     */
    fun updateLocation(jsonString: String) {
        callJsMethod("appviewLocationDidChange('" + jsonString + "')")
    }

    fun updateLocationOnDenial(errorString: String) {
        callJsMethod(getLocationDeniedJsString(errorString))
    }

    fun clickFavorite(favoriteState: FavoriteState) {
        val jsCall = getFavoriteJsString(favoriteState)
        callJsMethod(jsCall)
    }

    /**
     * For example, a base of B and an id of 42 give B/artist/42, and loadDiscoveryUrl then adds
     * the query parameters. A base must already be set by one of the domain setters.
     */
    fun loadAttractionPage(attractionId: String) {
        discoveryUrl = discoveryBaseUrl + "/artist/" + attractionId
        loadDiscoveryUrl()
    }

    fun loadVenuePage(venueId: String) {
        discoveryUrl = discoveryBaseUrl + "/venue/" + venueId
        loadDiscoveryUrl()
    }

    fun loadCategoryPage(categoryName: String) {
        // The category name is placed directly after the base, with no path segment in between.
        discoveryUrl = discoveryBaseUrl + "/" + categoryName
        loadDiscoveryUrl()
    }

    /**
     * Runs the script in the current page with no result callback, so return values and script
     * errors are not seen here. As with any WebView call, it must run on the UI thread.
     */
    private fun callJsMethod(fullMethod: String) {
        evaluateJavascript(fullMethod, null);
    }

    fun setListener(listener: DiscoveryListener) {
        discoveryWebViewClient?.setListener(listener)
    }

    /**
     * Sets the shared homeUrl and domain before loading, so the client's home checks see the new
     * values for this load. The first-launch flag is cleared only after the load has been started.
     */
    fun loadHomePage() {
        discoveryUrl = "$discoveryBaseUrl/"
        homeUrl = attachUrlParams()
        // Falls back to an empty domain when the base URL yields no host.
        domain = Uri.parse(discoveryBaseUrl).host ?: ""
        loadDiscoveryUrl()
        if (isDiscoverySDKFirstLaunch) {
            setDiscoverySdkFirstLaunch(false)
        }
    }

    /**
     * Any language other than French maps to English, and the trailing hyphen is part of the
     * result. For example, FR gives fr- and de gives en-.
     */
    private fun getFilteredLang(lang: String): String {
        return when (lang.lowercase()) {
            LANGUAGE_FR -> "$LANGUAGE_FR-"
            else -> "$LANGUAGE_EN-"
        }
    }

    /**
     * The result is Canada when the device country is CA or the filtered language is fr-, and us
     * otherwise. For example, fr with FR gives ca, en with CA gives ca, and en with GB gives us.
     */
    private fun getFilteredCountry(lang: String, country: String): String {
        return when {
            country.lowercase() == COUNTRY_CA -> COUNTRY_CA
            lang == "$LANGUAGE_FR-" -> COUNTRY_CA
            else -> COUNTRY_US
        }
    }

    /**
     * Reads the default locale at call time. For example, fr_FR appends &lang=fr-ca and en_GB
     * appends &lang=en-us.
     */
    private fun addLangParam() {
        val defaultLocale = Locale.getDefault()
        val lang = defaultLocale.language
        val filteredLang = getFilteredLang(lang)
        val country = defaultLocale.country
        val filteredCountry = getFilteredCountry(filteredLang, country)
        urlParams += "&lang=$filteredLang$filteredCountry"
    }

    /**
     * Sets the page URL with a trailing slash and the base without one. The home URL computed from
     * them is published as the shared defaultDiscoveryHomeUrl.
     */
    fun setCustomDomain(domain: String) {
        FS.log_d("Debug Domain", "Inside Set Custom Domain")
        FS.log_d("Debug Domain", "Discovery Url: $domain")
        discoveryUrl = "$domain/"
        discoveryBaseUrl = domain
        defaultDiscoveryHomeUrl = attachUrlParams()
    }

    /**
     * Runs on every load, but the lang check adds the locale parameter only once, so later locale
     * changes are not picked up. With a discoveryUrl of B/ and an en_US locale, the result is
     * B/?f_appview=true&f_appview_version=1&lang=en-us followed by the deep-link and debug
     * strings.
     */
    private fun attachUrlParams(): String {
        var homeUrlWithParams = ""
        if (!urlParams.contains("&lang=")) {
            addLangParam()
        }
        homeUrlWithParams += discoveryUrl + urlParams + deepLinkParams + debugUrlParams
        return homeUrlWithParams
    }

    /**
     * Loads a fixed page with the current urlParams only. Lang is included only if attachUrlParams
     * has already run, and there are no deep-link or debug parameters and no header.
     */
    fun load404Page() {
        val url = "https://www.dranotix.com/new/ghgh/ghj$urlParams"
        FS.trackWebView(this)
        loadUrl(url)
    }

    /**
     * Same as load404Page, but for a fixed venue path.
     */
    fun load404VenuePage() {
        val url = "https://www.dranotix.com/new/venue/gasdasd13213hj$urlParams"
        FS.trackWebView(this)
        loadUrl(url)
    }

    /**
     * Same as load404Page, but for a fixed artist path.
     */
    fun load404ArtistPage() {
        val url = "https://www.dranotix.com/new/artist/gasdasd13213hj$urlParams"
        FS.trackWebView(this)
        loadUrl(url)
    }

    /**
     * Checks only the device country, not the domain currently in use.
     */
    fun hasCanadaLocale(): Boolean {
        return Locale.getDefault().country.lowercase() == COUNTRY_CA
    }

    /**
     * Sets the discovery url domain to canada unless the current domain is already canada
     */
    fun setCanadaDomain() {
        FS.log_d("Debug Domain", "Inside Set Canada Domain")
        val canadaUrl = context.getString(R.string.discovery_homepage_canada)
        // discoveryUrl must already be set, because the !! throws otherwise. The contains check
        // makes repeated calls do nothing once the Canada home is active.
        if (!discoveryUrl!!.contains(canadaUrl)) {
            FS.log_d("Debug Domain", "Discovery Url: $discoveryUrl")
            FS.log_d("Debug Domain", "Canada Home URL Url: $canadaUrl")
            // Replaces the shared matcher with an empty one, so entries registered for the
            // previous domain no longer match.
            supportedUriMatcher = UriMatcher(UriMatcher.NO_MATCH)
            discoveryUrl = canadaUrl
            defaultDiscoveryHomeUrl = attachUrlParams()
            // attachUrlParams reads only discoveryUrl, so setting the base after it does not
            // change the published home URL.
            discoveryBaseUrl = context.getString(R.string.tm_base_url_canada)
        }
    }

    /**
     * Mirrors setCanadaDomain using the US home and base strings, and likewise requires
     * discoveryUrl to be set already.
     */
    fun setUnitedStatesDomain() {
        val usHomeUrl = context.getString(R.string.discovery_homepage)
        FS.log_d("Debug Domain", "Inside Set United States Domain")
        if (!discoveryUrl!!.contains(usHomeUrl)) {
            FS.log_d("Debug Domain", "Discovery Url: $discoveryUrl")
            FS.log_d("Debug Domain", "US Home Url: $usHomeUrl")
            supportedUriMatcher = UriMatcher(UriMatcher.NO_MATCH)
            discoveryUrl = usHomeUrl
            defaultDiscoveryHomeUrl = attachUrlParams()
            discoveryBaseUrl = context.getString(R.string.tm_homepage)
        }
    }

    /**
     * Puts member values before location values in one string. When neither flag is set, the
     * header is still sent with an empty value.
     */
    private val userAndLocationHeaders: Map<String, String>
        get() {
            val sb = StringBuilder()
            if (hasUser) {
                sb.append(getMemberValuesString(memberInfo))
            }
            if (hasLocation) {
                sb.append(getLocationValuesString(userLocation))
            }
            return mapOf("X-Appview-Data" to sb.toString())
        }

    /**
     * Rebuilds the full URL and header for every navigation, calling FS.trackWebView before each
     * loadUrl. The header is passed to loadUrl, which attaches it to that page request.
     */
    private fun loadDiscoveryUrl() {
        val urlToLoad = attachUrlParams()
        val additionalHttpHeaders = userAndLocationHeaders
        FS.trackWebView(this)
        loadUrl(urlToLoad, additionalHttpHeaders)
        FS.log_d(
            "DiscoveryWebView",
            "Loading url: " + discoveryUrl
        )
    }

    companion object {
        private const val LANGUAGE_EN = "en"
        private const val LANGUAGE_FR = "fr"
        private const val COUNTRY_US = "us"
        private const val COUNTRY_CA = "ca"
        private const val DISCO_USER_AGENT_PREFIX = "Android-TM-Mobile-App/1.2.1/"
    }
}
