/*
 * Backs a web-based pre-purchase discovery screen: it keeps the listeners, authentication and
 * discovery API handed in by onLoad, and forwards each TMDiscoveryListener member it overrides,
 * unchanged, to the injected tmDiscoveryListener. The suspend fetch methods query tmDiscoveryAPI
 * for the market held in PrePurchaseSDK.currentMarketDomain, cache the results in fields and maps,
 * and report failures through errorLiveData. Location and country callbacks rewrite shared state
 * on PrePurchaseSDK and publish a JSON location payload and the browsing market through LiveData.
 * onLoad must run before any fetch because tmDiscoveryAPI is lateinit, and onCleared drops the
 * listeners and cached entities.
 */
package com.dranotix.prepurchase.viewmodel

import android.content.Context
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.dranotix.authenticationsdk.AccessTokenData
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.Either
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.category.CategoryParams
import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.discoveryapi.enums.DiscoveryAPIError
import com.dranotix.discoveryapi.enums.MarketDomain
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryAbstractEntity
import com.dranotix.discoveryapi.models.DiscoveryAttraction
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.models.DiscoveryVenue
import com.dranotix.mobile.discovery.data.MemberInfo
import com.dranotix.discoveryapi.models.category.Category
import com.dranotix.discoveryapi.usecase.isSuccess
import com.dranotix.discoveryapi.utils.SingleLiveDataValue
import com.dranotix.foundation.entity.cart.Cart
import com.dranotix.foundation.entity.transaction.Product
import com.dranotix.foundation.entity.transaction.Transaction
import com.dranotix.prepurchase.DiscoveryJsInterface
import com.dranotix.prepurchase.R
import com.dranotix.prepurchase.TMDiscoveryListener
import com.dranotix.prepurchase.TMPrePurchaseWebsiteConfiguration
import com.dranotix.prepurchase.action.TMAnalyticsState
import com.dranotix.prepurchase.action.TMDiscoveryState
import com.dranotix.prepurchase.data.ArraySupportedUrl
import com.dranotix.prepurchase.data.DiscoveryWebPageLoads
import com.dranotix.prepurchase.data.EventDetail
import com.dranotix.prepurchase.data.Location
import com.dranotix.prepurchase.data.Search
import com.dranotix.prepurchase.data.SearchSuggestion
import com.dranotix.prepurchase.discovery.delegate.MenuDelegate
import com.dranotix.prepurchase.discovery.usecase.cookie.SavePrepurchaseCookieParams
import com.dranotix.prepurchase.discovery.usecase.cookie.SavePrepurchaseCookieUseCase
import com.dranotix.prepurchase.internal.LocationMarketModel
import com.dranotix.prepurchase.internal.PrePurchaseDataStore
import com.dranotix.prepurchase.internal.mapper.UALPageViewMapper
import com.dranotix.prepurchase.internal.mapper.UALUserActionMapper
import com.dranotix.prepurchase.listener.TMPrePurchaseCountrySelectorListener
import com.dranotix.prepurchase.listener.TMPrePurchaseFavoritesListener
import com.dranotix.prepurchase.listener.TMPrePurchaseNavigationListener
import com.dranotix.prepurchase.listener.TMPrePurchaseSharingListener
import com.dranotix.prepurchase.listener.TMPrePurchaseUserAnalyticsListener
import com.dranotix.prepurchase.listener.TMPrePurchaseWebAnalyticsListener
import com.dranotix.prepurchase.util.DiscoveryUtils
import com.dranotix.purchase.internal.util.TimeDuration
import com.dranotix.prepurchase.util.toMemberInfo
import com.dranotix.promoted.model.PromotedJSON
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.launch
import logging.TraceLoggerHolder
import java.net.URL
import java.util.Date
import java.util.Locale
import java.util.HashMap

/**
 * MenuDelegate members are routed to menuDelegate through Kotlin class delegation, while the
 * TMDiscoveryListener members are written out by hand as one-line forwards to tmDiscoveryListener.
 */
internal class DeepLinkViewModel(
    private val savePrepurchaseCookieUseCase: SavePrepurchaseCookieUseCase,
    private val timeDuration: TimeDuration,
    private val ualPageViewMapper: UALPageViewMapper,
    private val ualUserActionMapper: UALUserActionMapper,
    private val dataPrePurchaseDataStoreManager: PrePurchaseDataStore,
    private val discoveryJsInterface: DiscoveryJsInterface,
    menuDelegate: MenuDelegate,
    private val tmDiscoveryListener: TMDiscoveryListener
) : ViewModel(), MenuDelegate by menuDelegate, TMDiscoveryListener {
    /**
     * Returns whatever the data store reports for this preference key; the view model adds no
     * caching of its own.
     */
    fun isNewFeatureInteracted(feature: Preferences.Key<Boolean>) =
        dataPrePurchaseDataStoreManager.isNewFeatureInteracted(feature)

    /**
     * Suspends, so callers must invoke it from a coroutine such as one in viewModelScope.
     */
    suspend fun setNewFeatureInteracted(feature: Preferences.Key<Boolean>) {
        dataPrePurchaseDataStoreManager.setNewFeatureInteracted(feature)
    }

    companion object {

        /**
         * Prefixed to the WebView's own agent with no separator, so an argument "X" gives
         * "TM-Android-Mobile-App/1.0X".
         */
        private const val USER_AGENT_APP_STRING = "TM-Android-Mobile-App/1.0"
    }

    /**
     * Written by onLoginSuccess, onTokenSuccess and setTmMemberInfo, and reset to null by
     * cleanupData.
     */
    private var tmMemberInfo: MemberInfo? = null

    /**
     * Parameters passed in via the [onLoad] method
     */
    private var tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration? = null
    /**
     * Every use goes through a safe call, so with no authentication object no token is read and no
     * member details are fetched.
     */
    private var tmAuthentication: TMAuthentication? = null
    private var tmPrePurchaseWebAnalyticsListener: TMPrePurchaseWebAnalyticsListener? = null
    private var tmPrePurchaseUserAnalyticsListener: TMPrePurchaseUserAnalyticsListener? = null
    private var tmPrePurchaseNavigationListener: TMPrePurchaseNavigationListener? = null
    private var tmPrePurchaseFavoritesListener: TMPrePurchaseFavoritesListener? = null
    private var tmPrePurchaseCountryPickerListener: TMPrePurchaseCountrySelectorListener? = null
    /**
     * Assigned only in onLoad; any fetch before that throws UninitializedPropertyAccessException.
     */
    private lateinit var tmDiscoveryAPI: TMDiscoveryAPI

    /**
     * Set only by buildUserAgentString and read by onLoad, so it must be built before onLoad for
     * the discovery API to receive it.
     */
    private var userAgentString: String? = null

    /**
     * Cached entities below are filled by the fetch methods or their setters and read back by the
     * getters; artistEntity and venueEntity are cleared on cleanup, while category and currentPage
     * are not.
     */
    private var artistEntity: DiscoveryAttraction? = null
    private var venueEntity: DiscoveryVenue? = null
    private var currentPage: TMDiscoveryState? = null
    private var category: Category? = null

    /**
     * Plain flag, changed only through setShowFavoritesState.
     */
    private var showFavoritesState = false

    /**
     * Pair of host access token and hmacId; both start empty until a user-details fetch succeeds.
     */
    private val _token = MutableLiveData(Pair("", ""))
    val token: LiveData<Pair<String, String>> = _token

    /**
     * No initial value, so observers receive nothing until onLoad, the country callback or
     * updateBrowsingMarket sets it.
     */
    private val _browsingMarket = MutableLiveData<TMMarketDomain>()
    val browsingMarket: LiveData<TMMarketDomain> = _browsingMarket

    private val _locationJSONString = MutableLiveData("")
    val locationJSONString: LiveData<String> = _locationJSONString

    /**
     * Wrapped in SingleLiveDataValue and filled with postValue from getCategoryPage, so it can be
     * set from a non-main thread.
     */
    private val categoryPageMutableLiveData =
        MutableLiveData<SingleLiveDataValue<Category?>>()

    private val _countryMarket = MutableLiveData<TMMarketDomain?>(null)
    val countryMarket: LiveData<TMMarketDomain?> = _countryMarket

    /**
     * Fires when getOAuth finds no host token, asking the UI to open sign-in.
     */
    private val openLoginMutableLiveData =
        MutableLiveData<SingleLiveDataValue<Unit>>()

    private val errorMutableLiveData =
        MutableLiveData<Pair<Exception, DiscoveryAPIError>>()

    private val cookiesSetMutableLiveData =
        MutableLiveData<SingleLiveDataValue<Unit>>()

    /**
     * Keyed by hostID, or discoveryID when hostID is null; emptied in cleanupData.
     */
    private val abstractEntityMap = HashMap<String, DiscoveryAbstractEntity>()

    /**
     * Keyed by page URL; trackCategory keeps the first category per URL, and cleanupData leaves
     * this map intact.
     */
    private val categoryMap = HashMap<String, Category>()

    /**
     * Name under which the JavaScript interface is exposed to the page.
     */
    private val javascriptInterfaceName = "android"

    /**
     * Returns the last category stored by getCategoryPage or setCategory, independent of
     * categoryMap.
     */
    fun getCategory(): Category? {
        return category
    }

    fun getCategory(url: String): Category? = categoryMap[url]
    override fun onLoginStatusRequested() {
        tmDiscoveryListener.onLoginStatusRequested()
    }

    override fun onUpdateLogin() {
        tmDiscoveryListener.onUpdateLogin()
    }

    /**
     * Unlike the String overload, which only forwards, this overload records the start time that
     * onPageComplete later measures against.
     */
    fun onPageStarted(url: URL) {
        timeDuration.setStartTime(Date())
        tmPrePurchaseWebAnalyticsListener?.onLoadingPage(url)
    }

    override fun onPageStarted(url: String) {
        tmDiscoveryListener.onPageStarted(url)
    }

    override fun onWebViewError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        tmDiscoveryListener.onWebViewError(view, request, error)
    }

    override fun onPageFinished(url: String) {
        tmDiscoveryListener.onPageFinished(url)
    }

    override fun didSignOut() {
        tmDiscoveryListener.didSignOut()
    }

    /**
     * The duration passed on is whatever timeDuration computes from the start time set in
     * onPageStarted(URL) and the end time set here.
     */
    fun onPageComplete(url: URL) {
        timeDuration.setEndTime(Date())
        tmPrePurchaseWebAnalyticsListener?.onPageLoadComplete(url, timeDuration.time)
    }

    override fun onPageCommitVisible(
        view: WebView?,
        url: String?
    ) {
        tmDiscoveryListener.onPageCommitVisible(view, url)
    }

    override fun didAddToCart(cart: Cart?, products: List<Product>, customAttributes: Map<String, String>) {
        tmDiscoveryListener.didAddToCart(cart, products, customAttributes)
    }

    override fun didTransaction(transaction: Transaction?, products: List<Product>, customAttributes: Map<String, String>) {
        tmDiscoveryListener.didTransaction(transaction, products, customAttributes)
    }

    override fun didPerformActionWith(action: Map<String, String>) {
        tmDiscoveryListener.didPerformActionWith(action)
    }

    override fun didSetTitle(title: String) {
        tmDiscoveryListener.didSetTitle(title)
    }

    override fun didPresentError(error: com.dranotix.prepurchase.data.Error) {
        tmDiscoveryListener.didPresentError(error)
    }

    override fun didShowSearch() {
        tmDiscoveryListener.didShowSearch()
    }

    override fun didDismissSearch() {
        tmDiscoveryListener.didDismissSearch()
    }

    override fun didLoadHome(url: String) {
        tmDiscoveryListener.didLoadHome(url)
    }

    override fun didLoadNonHome(url: String) {
        tmDiscoveryListener.didLoadNonHome(url)
    }

    override fun didSearchWith(query: Search) {
        tmDiscoveryListener.didSearchWith(query)
    }

    override fun didSelectSearchSuggestion(suggestion: SearchSuggestion) {
        tmDiscoveryListener.didSelectSearchSuggestion(suggestion)
    }

    override fun didRequestSignIn() {
        tmDiscoveryListener.didRequestSignIn()
    }

    override fun didLoadEvent(eventDetailId: EventDetail) {
        tmDiscoveryListener.didLoadEvent(eventDetailId)
    }

    override fun didUpdateCurrentLocation(location: Location) {
        tmDiscoveryListener.didUpdateCurrentLocation(location)
    }

    override fun didSetSupportedUrls(urls: ArraySupportedUrl) {
        tmDiscoveryListener.didSetSupportedUrls(urls)
    }

    override fun didRequestCurrentLocation() {
        tmDiscoveryListener.didRequestCurrentLocation()
    }

    override fun didRequestNativeLocationSelector() {
        tmDiscoveryListener.didRequestNativeLocationSelector()
    }

    override fun onTMPromotedClick(promotedJSON: PromotedJSON) {
        tmDiscoveryListener.onTMPromotedClick(promotedJSON)
    }

    override fun didLaunchExternalUrl(url: String) {
        tmDiscoveryListener.didLaunchExternalUrl(url)
    }

    override fun onShowSignIn() {
        tmDiscoveryListener.onShowSignIn()
    }

    override fun didViewPage(pageView: Map<String, String>) {
        tmDiscoveryListener.didViewPage(pageView)
    }

    override fun onInitMFA(json: String) {
        tmDiscoveryListener.onInitMFA(json)
    }

    override fun onShowSignIn(json: String) {
        tmDiscoveryListener.onShowSignIn(json)
    }

    /**
     * Only listeners, authentication, member info and entity caches are reset; category,
     * categoryMap, currentPage and the LiveData values remain.
     */
    private fun cleanupData() {
        tmPrePurchaseWebAnalyticsListener = null
        tmPrePurchaseUserAnalyticsListener = null
        tmPrePurchaseNavigationListener = null
        tmPrePurchaseWebsiteConfiguration = null
        tmPrePurchaseFavoritesListener = null
        tmPrePurchaseCountryPickerListener = null
        tmAuthentication = null
        tmMemberInfo = null
        artistEntity = null
        venueEntity = null
        abstractEntityMap.clear()
    }

    /**
     * Runs in viewModelScope; if authentication is absent or the user-details call fails, neither
     * tmMemberInfo nor the token changes.
     */
    fun onLoginSuccess(accessTokenData: AccessTokenData) {
        viewModelScope.launch {
            val hostAccessToken = accessTokenData.hostAccessToken
            tmAuthentication?.fetchUserDetails()?.getOrNull()?.let {
                tmMemberInfo = it.toMemberInfo(hostAccessToken)
                // The second element falls back to an empty string when the member has no hmacId.
                _token.value = Pair(hostAccessToken, tmMemberInfo?.hmacId.orEmpty())
            }
        }
    }

    /**
     * Same update as onLoginSuccess, but fed by the host token that getOAuth reads instead of
     * AccessTokenData.
     */
    private fun onTokenSuccess(authToken: String) {
        viewModelScope.launch {
            TraceLoggerHolder.debug("Fetching user details")
            tmAuthentication?.fetchUserDetails()?.getOrNull()?.let {
                tmMemberInfo = it.toMemberInfo(authToken) // Update MemberInfo
                _token.value = Pair(authToken, tmMemberInfo?.hmacId.orEmpty())
            }
        }
    }

    /**
     * Reports the location together with the market currently held in PrePurchaseSDK.
     */
    fun onDidUpdateLocation(location: Location) {
        tmPrePurchaseNavigationListener?.onDidUpdateCurrentLocation(
            PrePurchaseSDK.currentMarketDomain,
            location
        )
    }

    fun onRequestNativeLocationSelector() {
        tmPrePurchaseNavigationListener?.onDidRequestNativeLocationSelector()
    }

    /**
     * The location returned by the navigation listener is pushed through setMarketModel, which
     * republishes the JSON payload.
     */
    fun onRequestCurrentLocation() {
        tmPrePurchaseNavigationListener?.onDidRequestCurrentLocation(
            PrePurchaseSDK.currentMarketDomain
        ) { location ->
            setMarketModel(location) // Update location market model
        }
    }

    /**
     * Builds the market model with fallbacks: a null location gives latitude and longitude of
     * "null" and empty strings elsewhere.
     */
    private fun setMarketModel(location: Location?) {
        val latitude = location?.latitude.toString()
        val longitude = location?.longitude.toString()
        val countryCode = location?.countryCode.orEmpty()
        val marketName = location?.marketName.orEmpty()
        val marketId = location?.marketID.orEmpty()
        // When no localized name is present, the market name is used instead. The same fallback
        // feeds description.
        val localizedName = location?.localizedName ?: location?.marketName.orEmpty()
        val regionPostalCodeEntity = LocationMarketModel(
            description = location?.localizedName ?: location?.marketName.orEmpty(),
            marketId = marketId,
            marketName = marketName,
            latitude = latitude,
            longitude = longitude,
            countryCode = countryCode,
            name = localizedName
        )
        // The same serialized payload goes to PrePurchaseSDK and to locationJSONString, so both
        // readers see identical JSON.
        val jsonLocationPayload: String = Gson().toJson(regionPostalCodeEntity)
        PrePurchaseSDK.locationMarketModel = regionPostalCodeEntity
        TraceLoggerHolder.debug("Browsing Market: ${PrePurchaseSDK.currentMarketDomain}")
        PrePurchaseSDK.currentLocationPayload = jsonLocationPayload
        // setValue requires the main thread; onRequestCurrentLocation's callback and
        // postLocationJSON must therefore run there.
        _locationJSONString.value = jsonLocationPayload
    }

    /**
     * Replaces any previous error; errorLiveData keeps only the latest pair.
     */
    private fun showError(error: Pair<Exception, DiscoveryAPIError>) {
        errorMutableLiveData.value = error
    }

    /**
     * Stores the prefixed string in the field for onLoad and hands back the argument unchanged.
     */
    fun buildUserAgentString(userAgentString: String): String {
        this.userAgentString = USER_AGENT_APP_STRING + userAgentString
        return userAgentString
    }

    /**
     * Analytics actions are reported only when PrePurchaseSDK.checkIfTmApp accepts the context;
     * otherwise the call logs and returns.
     */
    fun didPerformAction(action: Map<String, String>, context: Context) {
        if (!PrePurchaseSDK.checkIfTmApp(context)) {
            TraceLoggerHolder.debug("This is outside of the app")
            return
        }
        TraceLoggerHolder.debug("did_perform_action:$action")
        tmPrePurchaseWebAnalyticsListener?.onWebpageReportedUALUserAction(
            ualUserActionMapper.fromMap(action)
        )
    }

    /**
     * Maps the raw page-view keys through ualPageViewMapper before handing them to the web
     * analytics listener.
     */
    fun onViewPage(pageView: Map<String, String>) {
        tmPrePurchaseWebAnalyticsListener?.onWebpageReportedUALPageView(
            ualPageViewMapper.fromMap(pageView)
        )
    }

    /**
     * Only acts when a navigation listener is set; the event carries only its ID and country code
     * with an empty name, and discoveryAbstractData must be non-null because of the !! operator.
     */
    fun openEventDetails(eventDetail: EventDetail) {
        tmPrePurchaseNavigationListener?.let {
            val eventEntity = DiscoveryEvent(
                name = "",
                eventID = eventDetail.eventID,
                countryCode = eventDetail.countryCode
            )
            it.openEventDetailsPage(
                abstractEntity = discoveryAbstractData!!,
                event = eventEntity
            )
        }
    }

    /**
     * A null or empty URL is ignored; any other value must parse as a java.net.URL, since the
     * constructor throws MalformedURLException otherwise.
     */
    fun onError(url: String?, error: String) {
        if (url != null && url.isNotEmpty()) {
            tmPrePurchaseWebAnalyticsListener?.errorOnWebpage(
                URL(url),
                Exception(error)
            )
        }
    }

    /**
     * Thin wrapper so outside callers can republish a location through setMarketModel.
     */
    fun postLocationJSON(locationModel: Location) {
        setMarketModel(locationModel)
    }

    /**
     * Caches the entity by ID and sets it as the current abstract data, using its share URL or an
     * empty string.
     */
    fun updateCurrentAbstractEntity(
        abstractEntity: DiscoveryAbstractEntity
    ) {
        setAbstractEntity(abstractEntity)
        setDiscoveryAbstractData(discoveryAbstractEntity = abstractEntity, url = abstractEntity.shareURL.orEmpty())
    }

    /**
     * Picks the first attraction whose hostID or discoveryID equals the given id, stamps it with
     * the current market and caches it; with no data or no match an AttractionDetails error is
     * published.
     */
    suspend fun fetchAttractionData(id: String) {
        val artistServiceResponse =
            tmDiscoveryAPI.forMarket(PrePurchaseSDK.currentMarketDomain)
                .attractionService.getAttractionDetailsResult(id)
        artistServiceResponse.data?.firstOrNull {
            it.hostID == id || it.discoveryID == id
        }?.apply {
            tmMarketDomain = PrePurchaseSDK.currentMarketDomain
            artistEntity = this
            setDiscoveryAbstractData(this, this.shareURL.orEmpty())
            TraceLoggerHolder.debug("ArtistEntity: $artistEntity")
            TraceLoggerHolder.debug("ArtistServiceResponse: ${artistServiceResponse.data}")
            // Returns from fetchAttractionData itself, not only from apply, so the error below is
            // skipped after a match.
            return
        }
        showError(Pair(Exception("Could not fetch attraction details."), DiscoveryAPIError.AttractionDetails))
    }

    /**
     * On success venueEntity is assigned even if the data is null; abstract data is set only when
     * a venue came back.
     */
    suspend fun fetchVenueData(id: String) {
        val venueServiceResponse =
            tmDiscoveryAPI.forMarket(PrePurchaseSDK.currentMarketDomain)
                .venueService.getVenueDetails(id)
        if (venueServiceResponse.isSuccess()) {
            venueEntity = venueServiceResponse.data
            venueServiceResponse.data?.apply {
                setDiscoveryAbstractData(this, this.shareURL.orEmpty())
                TraceLoggerHolder.debug("Venue entity: $venueEntity")
                TraceLoggerHolder.debug("Venue Service Response: ${venueServiceResponse.data}")
            }
        } else {
            showError(Pair(Exception("Could not fetch venue details."), DiscoveryAPIError.VenueDetails))
        }
    }

    /**
     * Locale is the device language joined to the lowercased market string; for language "en" and
     * a market whose toString is "CA" it is "en-ca".
     */
    suspend fun getCategoryPage(url: String) {
        val locale = Locale.getDefault().language + "-" + PrePurchaseSDK.currentMarketDomain.toString().lowercase()
        val params = CategoryParams(locale, url, PrePurchaseSDK.currentMarketDomain)
        val response = tmDiscoveryAPI.forMarket(PrePurchaseSDK.currentMarketDomain)
            .categoryService.getCategoryPage(params)
        if (response.isSuccess()) {
            category = response.data
            // postValue lets this suspend function complete off the main thread; the value arrives
            // on observers later.
            categoryPageMutableLiveData.postValue(SingleLiveDataValue(response.data))
        } else {
            showError(Pair(Exception("Could not fetch venue details."), DiscoveryAPIError.VenueDetails))
        }
    }

    /**
     * Fetches the member details for the current host token, or null when they are unavailable.
     */
    suspend fun getMemberInfo(): MemberInfo? {
        // Returns null for missing authentication, a null or empty host token, or a failed fetch;
        // fetch errors are only logged.
        var memberInfo: MemberInfo? = null
        val hostToken = tmAuthentication?.getToken(AuthSource.HOST) ?: return memberInfo
        if (hostToken.isEmpty()) {
            return memberInfo
        }
        val userDetails = tmAuthentication?.fetchUserDetails()
        if (userDetails != null) {
            when (userDetails) {
                is Either.Error -> TraceLoggerHolder.error("Fetch user details error: ${userDetails.error.message}")
                is Either.Data -> memberInfo = userDetails.data.toMemberInfo(hostToken)
            }
        }
        return memberInfo
    }

    fun getDiscoveryHost(market: TMMarketDomain?): String {
        val domain = when (market) {
            TMMarketDomain.CA -> MarketDomain.CA.domain
            TMMarketDomain.MX -> MarketDomain.MX.domain
            TMMarketDomain.AU -> MarketDomain.AU.domain
            TMMarketDomain.NZ -> MarketDomain.NZ.domain
            TMMarketDomain.UK -> MarketDomain.UK.domain
            TMMarketDomain.IE -> MarketDomain.IE.domain
            else -> MarketDomain.NA.domain
        }
        return "https://$domain"
    }

    fun getVenueImgSrcURL(context: Context): String {
        // Fills the default_image format string with the current market's host and the cached
        // venue's discoveryID.
        return context.getString(R.string.default_image, getDiscoveryHost(PrePurchaseSDK.currentMarketDomain), venueEntity?.discoveryID)
    }

    /**
     * Runs in viewModelScope; success fires cookiesSetLiveData once, failure publishes a Cookies
     * error carrying the use case's error text.
     */
    fun saveOAuthCookies(savePrePurchaseCookieParams: SavePrepurchaseCookieParams) {
        viewModelScope.launch {
            TraceLoggerHolder.debug("Saving OAuth cookies")
            val cookies = savePrepurchaseCookieUseCase.invoke(savePrePurchaseCookieParams)
            if (cookies.isSuccess()) {
                cookiesSetMutableLiveData.value = SingleLiveDataValue(Unit)
            } else {
                showError(
                    Pair(
                        Exception("Cookie Error: ${cookies.error}"),
                        DiscoveryAPIError.Cookies
                    )
                )
            }
        }
    }

    /**
     * A null or empty host token triggers the login event; otherwise the token is read again and
     * handed to onTokenSuccess.
     */
    fun getOAuth() {
        viewModelScope.launch {
            TraceLoggerHolder.debug("Requesting OAuth token")
            if (tmAuthentication?.getToken(AuthSource.HOST).isNullOrEmpty()) {
                openLoginMutableLiveData.value = SingleLiveDataValue(Unit)
                return@launch
            } else {
                onTokenSuccess(tmAuthentication?.getToken(AuthSource.HOST) ?: "")
            }
        }
    }

    /**
     * Call order matters: fields first, then menu listeners, then the market, location and country
     * callbacks, and last the user agent built earlier by buildUserAgentString.
     */
    fun onLoad(
        tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration?,
        tmPrePurchaseNavigationListener: TMPrePurchaseNavigationListener?,
        tmPrePurchaseWebAnalyticsListener: TMPrePurchaseWebAnalyticsListener?,
        tmPrePurchaseUserAnalyticsListener: TMPrePurchaseUserAnalyticsListener?,
        tmPrePurchaseFavoritesListener: TMPrePurchaseFavoritesListener?,
        tmPrePurchaseSharingListener: TMPrePurchaseSharingListener?,
        tmDiscoveryAPI: TMDiscoveryAPI,
        tmPrePurchaseCountryPickerListener: TMPrePurchaseCountrySelectorListener?,
        tmAuthentication: TMAuthentication?
    ) {
        this.tmPrePurchaseWebsiteConfiguration = tmPrePurchaseWebsiteConfiguration
        this.tmPrePurchaseNavigationListener = tmPrePurchaseNavigationListener
        this.tmPrePurchaseUserAnalyticsListener = tmPrePurchaseUserAnalyticsListener
        this.tmPrePurchaseWebAnalyticsListener = tmPrePurchaseWebAnalyticsListener
        this.tmPrePurchaseFavoritesListener = tmPrePurchaseFavoritesListener
        this.tmAuthentication = tmAuthentication
        this.tmDiscoveryAPI = tmDiscoveryAPI
        // The sharing listener is not stored; it only reaches setMenuListeners below.
        this.tmPrePurchaseCountryPickerListener = tmPrePurchaseCountryPickerListener

        // Set the menu listeners
        setMenuListeners(
            tmPrePurchaseWebsiteConfiguration,
            tmPrePurchaseFavoritesListener,
            tmPrePurchaseUserAnalyticsListener,
            tmPrePurchaseSharingListener
        )
        TraceLoggerHolder.debug("Browsing market: ${PrePurchaseSDK.currentMarketDomain}")
        // Publishes the market already in PrePurchaseSDK so observers have a value before any
        // country callback fires.
        _browsingMarket.value = PrePurchaseSDK.currentMarketDomain

        // Unlike setMarketModel, this callback copies the location fields without fallbacks and
        // does nothing when the location is null.
        tmPrePurchaseNavigationListener?.updateCurrentLocation {
            it.location?.apply {
                val latitude = this.latitude.toString()
                val longitude = this.longitude.toString()
                val countryCode = this.countryCode
                val marketName = this.marketName
                val marketId = this.marketID
                val localizedName = this.localizedName
                val regionPostalCodeEntity = LocationMarketModel(
                    description = this.localizedName,
                    marketId = marketId,
                    marketName = marketName,
                    latitude = latitude,
                    longitude = longitude,
                    countryCode = countryCode,
                    name = localizedName,
                )
                val jsonLocationPayload: String = Gson().toJson(regionPostalCodeEntity)
                PrePurchaseSDK.currentLocationPayload = jsonLocationPayload
                PrePurchaseSDK.locationMarketModel = regionPostalCodeEntity
                TraceLoggerHolder.debug("Location Payload: ${PrePurchaseSDK.currentLocationPayload}" + "Browsing Market: ${PrePurchaseSDK.currentMarketDomain}")
                // Only the CA market changes the page-load limit; any other market leaves the
                // existing value of PrePurchaseSDK.pageLoadCountLimit.
                if (PrePurchaseSDK.currentMarketDomain == TMMarketDomain.CA) {
                    PrePurchaseSDK.pageLoadCountLimit = DiscoveryWebPageLoads.CANADA
                }
                _locationJSONString.value = jsonLocationPayload
            }
        }
        // Names are compared case-insensitively; on a change, TMMarketDomain.valueOf needs an
        // exact constant name or throws IllegalArgumentException, and DiscoveryUtils.domain is
        // rebuilt from the new market.
        tmPrePurchaseCountryPickerListener?.updateCountryMarket { market ->
            if (!PrePurchaseSDK.currentMarketDomain.name.equals(market.name, ignoreCase = true)) {
                PrePurchaseSDK.currentMarketDomain = TMMarketDomain.valueOf(market.name)
                DiscoveryUtils.domain = getDiscoveryHost(PrePurchaseSDK.currentMarketDomain)
            }
            TraceLoggerHolder.debug("Browsing Market: ${PrePurchaseSDK.currentMarketDomain}")
            // Republished even when the market did not change, so observers receive every
            // callback.
            _browsingMarket.value = PrePurchaseSDK.currentMarketDomain
        }

        // Set the User-Agent string
        this.tmDiscoveryAPI.setUserAgent(userAgentString.orEmpty())
    }

    /**
     * Forwards the URL untouched; any interception decision belongs to tmDiscoveryListener.
     */
    override fun shouldInterceptURL(url: Uri?) {
        tmDiscoveryListener.shouldInterceptURL(url)
    }

    fun getShowFavoritesState(): Boolean {
        return showFavoritesState
    }

    fun setShowFavoritesState(showFavoritesState: Boolean) {
        this.showFavoritesState = showFavoritesState
    }

    /**
     * These overridden streams return the listener's own LiveData objects, so observers here see
     * exactly what tmDiscoveryListener emits.
     */
    override val loadEventDetailLiveData: LiveData<SingleLiveDataValue<EventDetail>> get() = tmDiscoveryListener.loadEventDetailLiveData

    override val tmPromotedAdLiveData: LiveData<SingleLiveDataValue<PromotedJSON>> get() = tmDiscoveryListener.tmPromotedAdLiveData

    fun getTmMemberInfo(): MemberInfo? = tmMemberInfo

    fun setTmMemberInfo(tmMemberInfo: MemberInfo?) {
        this.tmMemberInfo = tmMemberInfo
    }

    override val locationUpdateLiveData: LiveData<SingleLiveDataValue<Location>> get() = tmDiscoveryListener.locationUpdateLiveData

    override val webAnalyticsLiveData: LiveData<Pair<TMAnalyticsState, Map<String, String>>> get() = tmDiscoveryListener.webAnalyticsLiveData

    override val visibilityLiveData: LiveData<SingleLiveDataValue<Pair<TMDiscoveryState, Boolean>>> get() = tmDiscoveryListener.visibilityLiveData

    override val webErrorLiveData: LiveData<Pair<String, Int>> get() = tmDiscoveryListener.webErrorLiveData

    override val discoveryStateLiveData: LiveData<SingleLiveDataValue<Pair<TMDiscoveryState, String>>> get() = tmDiscoveryListener.discoveryStateLiveData

    fun getArtistEntity(): DiscoveryAttraction? = artistEntity

    /**
     * Lookup must use the same key setAbstractEntity chose: hostID when present, else discoveryID.
     */
    fun getAbstractEntity(hostID: String): DiscoveryAbstractEntity? = abstractEntityMap[hostID]

    fun getVenueEntity(): DiscoveryVenue? = venueEntity

    fun getDiscoveryJSInterface(): DiscoveryJsInterface = discoveryJsInterface

    val categoryPageLiveData: LiveData<SingleLiveDataValue<Category?>> get() =
        categoryPageMutableLiveData

    fun getJavascriptInterfaceName(): String = javascriptInterfaceName

    fun getCurrentPage() = currentPage

    val openLoginLiveData: LiveData<SingleLiveDataValue<Unit>> get() =
        openLoginMutableLiveData

    val errorLiveData: LiveData<Pair<Exception, DiscoveryAPIError>> get() =
        errorMutableLiveData

    val cookiesSetLiveData: LiveData<SingleLiveDataValue<Unit>> get() =
        cookiesSetMutableLiveData

    /**
     * Exact string match on the category ID; any other value gets the special-events drawable.
     */
    fun getCategoryDrawable(id: String): Int {
        return when (id) {
            "10001" -> R.drawable.app_category_concerts
            "10002" -> R.drawable.app_category_arts_theatre
            "10003" -> R.drawable.app_category_family
            "10004" -> R.drawable.app_category_sports
            "10005" -> R.drawable.app_category_miscellaneous
            "10006" -> R.drawable.app_football_sport
            "10007" -> R.drawable.app_baseball_sport
            "10008" -> R.drawable.app_basketball_sport
            "10009" -> R.drawable.app_hockey_sport
            else -> R.drawable.app_category_special_events
        }
    }

    /**
     * Invoked by the ViewModel framework when the owner is finished; cleanupData runs after the
     * superclass call.
     */
    public override fun onCleared() {
        super.onCleared()
        cleanupData()
    }

    /**
     * Keeps only the first category per URL; a later call with the same URL and a different
     * category is ignored.
     */
    fun trackCategory(category: Category, url: String) {
        categoryMap[url] ?: run { categoryMap[url] = category }
    }

    fun setCurrentPage(currentPage: TMDiscoveryState?) {
        this.currentPage = currentPage
    }

    /**
     * Sets the LiveData before the shared SDK field and, unlike the country callback in onLoad,
     * leaves DiscoveryUtils.domain unchanged.
     */
    fun updateBrowsingMarket(marketDomain: TMMarketDomain) {
        _browsingMarket.value = marketDomain
        PrePurchaseSDK.currentMarketDomain = marketDomain
    }

    fun setArtistEntity(artistEntity: DiscoveryAttraction?) {
        this.artistEntity = artistEntity
    }

    fun setVenueEntity(venueEntity: DiscoveryVenue?) {
        this.venueEntity = venueEntity
    }

    fun setCategory(category: Category?) {
        this.category = category
    }

    /**
     * Stores the entity in a map keyed by its host ID, falling back to its discovery ID.
     */
    fun setAbstractEntity(abstractEntity: DiscoveryAbstractEntity) {
        // Entities with neither ID share one key, so each such entity replaces the previous one in
        // the map.
        val key = abstractEntity.hostID ?: abstractEntity.discoveryID.orEmpty()
        abstractEntityMap[key] = abstractEntity
    }
}
