/*
 * Holds the state behind a pre-purchase web page and passes it to the screen through LiveData: the
 * login token with its hmac id, the browsing market, a location JSON payload, category pages,
 * errors, login requests and cookie events. onLoad must run first, because it stores the host
 * listeners, the authentication object and the lateinit TMDiscoveryAPI that the fetch methods use.
 * Web page callbacks such as page start and finish, page views, user actions and errors are
 * forwarded to the analytics and navigation listeners. Market and location changes are written
 * both to the LiveData and to the shared PrePurchaseSDK fields, so other readers of PrePurchaseSDK
 * see the same market and location payload.
 */
package com.dranotix.prepurchase.viewmodel

import android.content.Context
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
import com.dranotix.discoveryapi.utils.toTMMarketDomain
import com.dranotix.prepurchase.DiscoveryJsInterface
import com.dranotix.prepurchase.R
import com.dranotix.prepurchase.TMDiscoveryListener
import com.dranotix.prepurchase.TMPrePurchaseWebsiteConfiguration
import com.dranotix.prepurchase.action.TMDiscoveryState
import com.dranotix.prepurchase.data.DiscoveryWebPageLoads
import com.dranotix.prepurchase.data.EventDetail
import com.dranotix.prepurchase.data.Location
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
import java.net.URL
import java.util.Date
import java.util.HashMap
import java.util.Locale
import kotlinx.coroutines.launch
import androidx.datastore.preferences.core.Preferences

/**
 * The ViewModel passes MenuDelegate and TMDiscoveryListener calls straight to the injected
 * instances through Kotlin `by` delegation. Members such as setMenuListeners,
 * setDiscoveryAbstractData and discoveryAbstractData come from that delegate, so their state lives
 * in the delegate object and not here.
 */
internal class PrePurchaseViewModel(
    private val savePrepurchaseCookieUseCase: SavePrepurchaseCookieUseCase,
    private val timeDuration: TimeDuration,
    private val ualPageViewMapper: UALPageViewMapper,
    private val ualUserActionMapper: UALUserActionMapper,
    private val dataPrePurchaseDataStoreManager: PrePurchaseDataStore,
    private val discoveryJsInterface: DiscoveryJsInterface,
    menuDelegate: MenuDelegate,
    private val tmDiscoveryListener: TMDiscoveryListener
) : ViewModel(), MenuDelegate by menuDelegate, TMDiscoveryListener by tmDiscoveryListener {

    /**
     * Set by buildUserAgentString and read once, when onLoad calls setUserAgent.
     * buildUserAgentString must therefore run before onLoad, or an empty user agent is sent.
     */
    private var userAgentString: String? = null
    private var tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration? = null
    private var tmAuthentication: TMAuthentication? = null
    private lateinit var tmDiscoveryAPI: TMDiscoveryAPI
    private var tmMemberInfo: MemberInfo? = null
    private var tmPrePurchaseNavigationListener: TMPrePurchaseNavigationListener? = null
    private var tmPrePurchaseWebAnalyticsListener: TMPrePurchaseWebAnalyticsListener? = null
    private var tmPrePurchaseUserAnalyticsListener: TMPrePurchaseUserAnalyticsListener? = null
    private var tmPrePurchaseFavoritesListener: TMPrePurchaseFavoritesListener? = null
    private var tmPrePurchaseCountryPickerListener: TMPrePurchaseCountrySelectorListener? = null
    private var artistEntity: DiscoveryAttraction? = null
    private var venueEntity: DiscoveryVenue? = null
    /**
     * Keyed by hostID, falling back to discoveryID and then to "" (see setAbstractEntity).
     */
    private val abstractEntityMap: HashMap<String, DiscoveryAbstractEntity> = hashMapOf()
    var category: Category? = null
    /**
     * Maps a page url to the first Category recorded for it by trackCategory.
     */
    private val categoryMap: HashMap<String, Category> = HashMap()
    private val javascriptInterfaceName: String = "android"
    /**
     * The first value is the auth token and the second is the member's hmacId. It starts as ("",
     * "") and only changes after user details are fetched successfully.
     */
    private val _token: MutableLiveData<Pair<String?, String>> = MutableLiveData(Pair("", ""))
    val token: LiveData<Pair<String?, String>> get() = _token
    private val _browsingMarket: MutableLiveData<TMMarketDomain> = MutableLiveData()
    val browsingMarket: LiveData<TMMarketDomain> get() = _browsingMarket
    private val _locationJSONString: MutableLiveData<String> = MutableLiveData("")
    val locationJSONString: LiveData<String> get() = _locationJSONString
    private val categoryPageMutableLiveData: MutableLiveData<SingleLiveDataValue<Category?>> = MutableLiveData()
    val categoryPageLiveData: LiveData<SingleLiveDataValue<Category?>> get() = categoryPageMutableLiveData
    private val _countryMarket: MutableLiveData<TMMarketDomain?> = MutableLiveData(null)
    val countryMarket: LiveData<TMMarketDomain?> get() = _countryMarket
    private var currentPage: TMDiscoveryState? = null
    private var showFavoritesState: Boolean = false
    private val openLoginMutableLiveData: MutableLiveData<SingleLiveDataValue<Unit>> =
        MutableLiveData()
    val openLoginLiveData: LiveData<SingleLiveDataValue<Unit>> get() = openLoginMutableLiveData

    private val errorMutableLiveData: MutableLiveData<Pair<Exception, DiscoveryAPIError>> =
        MutableLiveData()
    val errorLiveData: LiveData<Pair<Exception, DiscoveryAPIError>> get() = errorMutableLiveData

    private val cookiesSetMutableLiveData: MutableLiveData<SingleLiveDataValue<Unit>> =
        MutableLiveData()
    val cookiesSetLiveData: LiveData<SingleLiveDataValue<Unit>> get() = cookiesSetMutableLiveData

    /**
     * Drops the listener, authentication and entity references held by this instance. categoryMap,
     * category, currentPage and the LiveData values are left as they are.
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
     * Fetches user details in a new coroutine. If authentication is null or the fetch fails,
     * getOrNull yields null and _token keeps its previous value.
     */
    private fun onTokenSuccess(authToken: String) {
        viewModelScope.launch {
            logging.TraceLogger.h()
            tmAuthentication?.fetchUserDetails()
                ?.getOrNull()?.let {
                    tmMemberInfo = it.toMemberInfo(authToken)
                    _token.value =
                        Pair(authToken, tmMemberInfo?.hmacId ?: "")
                }
        }
    }

    /**
     * The display name falls back from localizedName to marketName to "". For a null location, the
     * text fields become "" but the coordinates become the text "null", because Kotlin's toString
     * on a null receiver returns "null".
     */
    private fun setMarketModel(locationMarketModel: Location?) {
        with(locationMarketModel) {
            val locationInfo = LocationMarketModel(
                (this?.localizedName ?: this?.marketName ?: ""),
                (this?.localizedName ?: this?.marketName ?: ""),
                marketId = this?.marketID ?: "",
                marketName = this?.marketName ?: "",
                latitude = this?.latitude.toString(),
                longitude = this?.longitude.toString(),
                countryCode = this?.countryCode ?: ""
            )
            // The model and its JSON are stored globally in PrePurchaseSDK before
            // _locationJSONString is set, so observers that read PrePurchaseSDK see the new
            // payload.
            PrePurchaseSDK.locationMarketModel = locationInfo
            val locationPayload = Gson().toJson(locationInfo)
            logging.TraceLogger.h()
            PrePurchaseSDK.currentLocationPayload = locationPayload
            _locationJSONString.value = locationPayload
        }
    }

    private fun showError(error: Pair<Exception, DiscoveryAPIError>) {
        errorMutableLiveData.value = error
    }

    /**
     * Stores the fixed app prefix directly followed by the argument, with no separator, in
     * userAgentString. For example, " Mobile" becomes "TM-Android-Mobile-App/1.0 Mobile".
     */
    fun buildUserAgentString(userAgentString: String): String {
        val userAgent = "TM-Android-Mobile-App/1.0"
        this.userAgentString = "$userAgent$userAgentString"
        return userAgentString
    }

    /**
     * The user action map is converted through ualUserActionMapper and reported only when
     * PrePurchaseSDK.checkIfTmApp is true for the given context. Otherwise it is dropped.
     */
    fun didPerformAction(action: Map<String, String>, context: Context) {
        if (PrePurchaseSDK.checkIfTmApp(context)) {
            logging.TraceLogger.h()
            tmPrePurchaseWebAnalyticsListener?.onWebpageReportedUALUserAction(
                ualUserActionMapper.fromMap(action)
            )
        } else {
            logging.TraceLogger.h()
        }
    }

    fun getCategory(url: String): Category? = categoryMap[url]

    /**
     * Anything that isn't one of the listed ids falls to the special events drawable. The sports
     * group uses a nested when, so "10004" hits its else branch and gets app_category_sports,
     * while "10006" to "10009" get the sport-specific drawables.
     */
    internal fun getCategoryDrawable(id: String): Int {
        return when (id) {
            "10002" -> R.drawable.app_category_arts_theatre
            "10003" -> R.drawable.app_category_family
            "10005" -> R.drawable.app_category_miscellaneous
            "10004", "10006", "10009", "10008", "10007" -> when (id) {
                "10006" -> R.drawable.app_football_sport
                "10007" -> R.drawable.app_baseball_sport
                "10008" -> R.drawable.app_basketball_sport
                "10009" -> R.drawable.app_hockey_sport
                else -> R.drawable.app_category_sports
            }
            "10001" -> R.drawable.app_category_concerts
            else -> R.drawable.app_category_special_events
        }
    }

    /**
     * The locale is the device language, a hyphen, and the lowercased market string. For example,
     * language "en" with a market whose toString is "CA" gives "en-ca". Values go out with
     * postValue, so this can run off the main thread.
     */
    suspend fun getCategoryPage(url: String) {
        val params = CategoryParams(
            "${Locale.getDefault().language}-${PrePurchaseSDK.currentMarketDomain.toString().lowercase()}",
            url,
            PrePurchaseSDK.currentMarketDomain
        )
        val resource =
            tmDiscoveryAPI.forMarket(PrePurchaseSDK.currentMarketDomain).categoryService.getCategoryPage(params)
        // Only a successful result updates the public category field. On failure, category keeps
        // its previous value and observers receive an empty Category that carries only the url.
        if (resource.isSuccess()) {
            category = resource.data
            categoryPageMutableLiveData.postValue(
                SingleLiveDataValue(
                    resource.data
                )
            )
        } else {
            // Fall back to an empty category that only carries the requested url
            categoryPageMutableLiveData.postValue(
                SingleLiveDataValue(
                    Category("", "", url)
                )
            )
        }
    }

    fun getCurrentPage(): TMDiscoveryState? = currentPage

    /**
     * A null market or any market not listed here resolves to the NA domain. The result is always
     * an https URL with no trailing path.
     */
    fun getDiscoveryHost(market: TMMarketDomain?): String {
        val marketDomain: String = when (market) {
            TMMarketDomain.CA -> MarketDomain.CA.domain
            TMMarketDomain.MX -> MarketDomain.MX.domain
            TMMarketDomain.AU -> MarketDomain.AU.domain
            TMMarketDomain.NZ -> MarketDomain.NZ.domain
            TMMarketDomain.UK -> MarketDomain.UK.domain
            TMMarketDomain.IE -> MarketDomain.IE.domain
            else -> MarketDomain.NA.domain
        }
        return "https://$marketDomain"
    }

    /**
     * Null or empty urls are ignored. A url that isn't a valid URL makes the URL constructor throw
     * MalformedURLException.
     */
    fun onError(url: String?, error: String) {
        if (!url.isNullOrEmpty()) {
            tmPrePurchaseWebAnalyticsListener?.errorOnWebpage(URL(url), Exception(error))
        }
    }

    fun getJavascriptInterfaceName(): String = javascriptInterfaceName

    /**
     * The locale from the authentication configuration wins. The website configuration's hostType
     * is used when authentication is null or its locale doesn't map to a TMMarketDomain.
     */
    fun getMarket(
        tmAuthentication: TMAuthentication?,
        tmPrePurchaseWebsiteConfiguration: TMPrePurchaseWebsiteConfiguration
    ): TMMarketDomain {
        val base = tmAuthentication?.configuration?.base?.localeString.toTMMarketDomain()
        return base ?: tmPrePurchaseWebsiteConfiguration.hostType
    }

    /**
     * Returns null when authentication is missing, when the HOST token is null or empty, or when
     * fetchUserDetails returns Either.Error. Otherwise the user details are mapped to MemberInfo
     * with the token.
     */
    suspend fun getMemberInfo(): MemberInfo? {
        val token =
            tmAuthentication?.getToken(AuthSource.HOST).takeIf { it?.isNotEmpty() == true }
                ?: return null
        return when (val result = tmAuthentication?.fetchUserDetails() ?: return null) {
            is Either.Error -> {
                logging.TraceLogger.e()
                null
            }
            is Either.Data -> result.data.toMemberInfo(token)
        }
    }

    /**
     * A missing or empty HOST token posts an openLogin event. Otherwise the token is fetched a
     * second time and handed to onTokenSuccess, which launches its own coroutine to load the
     * member details.
     */
    fun getOAuth() {
        viewModelScope.launch {
            logging.TraceLogger.h()
            if (tmAuthentication?.getToken(AuthSource.HOST)
                    .isNullOrEmpty()
            ) openLoginMutableLiveData.value = SingleLiveDataValue(Unit) else {
                onTokenSuccess(
                    tmAuthentication?.getToken(
                        AuthSource.HOST
                    ).orEmpty()
                )
            }
        }
    }

    /**
     * A null trackingUrl becomes "" both for the stored ad link and for the ad request.
     */
    suspend fun getPromotedAdCall(it: PromotedJSON) {
        tmDiscoveryAPI.setTMPromotedAdLink(it.trackingUrl ?: "")
        val response =
            tmDiscoveryAPI.promotedAdService.getPromotedAd(it.trackingUrl ?: "")
        logging.TraceLogger.h()
        logging.TraceLogger.h()
    }

    /**
     * The service may return several attractions. The first one whose hostID or discoveryID equals
     * the given id is used, so the id can be in either form.
     */
    suspend fun fetchAttractionData(id: String) {
        val fetchAttraction =
            tmDiscoveryAPI.forMarket(PrePurchaseSDK.currentMarketDomain).attractionService
                .getAttractionDetailsResult(id)
        val attraction =
            fetchAttraction.data?.find { it.hostID == id || it.discoveryID == id }
        when {
            attraction != null -> {
                // The attraction is tagged with the current market before it is stored and passed
                // to the delegate.
                attraction.tmMarketDomain = PrePurchaseSDK.currentMarketDomain
                artistEntity = attraction
                setDiscoveryAbstractData(attraction, attraction.shareURL.orEmpty())
                logging.TraceLogger.h()
                logging.TraceLogger.h()
            }
            else -> {
                showError(
                    Pair(
                        Exception("Could not fetch attraction details."),
                        DiscoveryAPIError.AttractionDetails
                    )
                )
            }
        }
    }

    suspend fun fetchVenueData(id: String) {
        val fetchVenue =
            tmDiscoveryAPI.forMarket(PrePurchaseSDK.currentMarketDomain).venueService
                .getVenueDetails(id)
        // A successful result with null data sets venueEntity to null, skips the delegate call and
        // posts no error.
        if (fetchVenue.isSuccess()) {
            venueEntity = fetchVenue.data
            venueEntity?.let {
                setDiscoveryAbstractData(
                    it,
                    it.shareURL.orEmpty()
                )
                logging.TraceLogger.h()
                logging.TraceLogger.h()
            }
        } else {
            showError(
                Pair(
                    Exception("Could not fetch venue details."),
                    DiscoveryAPIError.VenueDetails
                )
            )
        }
    }

    fun getAbstractEntity(hostID: String): DiscoveryAbstractEntity? =
        abstractEntityMap[hostID]

    fun getArtistEntity(): DiscoveryAttraction? = artistEntity

    fun getDiscoveryJSInterface(): DiscoveryJsInterface = discoveryJsInterface

    fun getShowFavoritesState(): Boolean = showFavoritesState

    fun getTmMemberInfo(): MemberInfo? = tmMemberInfo

    fun getVenueEntity(): DiscoveryVenue? = venueEntity

    /**
     * The market is resolved as in getMarket, but here the website configuration may also be null,
     * and getDiscoveryHost then falls back to NA. The host and the venue's discoveryID fill the
     * default_image string resource.
     */
    fun getVenueImgSrcURL(context: Context): String {
        val marketDomain =
            tmAuthentication?.configuration?.base?.localeString.toTMMarketDomain()
                ?: tmPrePurchaseWebsiteConfiguration?.hostType
        val host = getDiscoveryHost(marketDomain)
        return context.getString(R.string.default_image, host, venueEntity?.discoveryID)
    }

    fun isNewFeatureInteracted(feature: Preferences.Key<Boolean>) =
        dataPrePurchaseDataStoreManager.isNewFeatureInteracted(feature)

    /**
     * The listener and entity references are released when the ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        cleanupData()
    }

    fun onDidUpdateLocation(location: Location) {
        tmPrePurchaseNavigationListener?.onDidUpdateCurrentLocation(
            PrePurchaseSDK.currentMarketDomain,
            location
        )
    }

    /**
     * Must be called before any method that uses tmDiscoveryAPI. Until then, the lateinit property
     * throws UninitializedPropertyAccessException.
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
        this.tmPrePurchaseWebAnalyticsListener = tmPrePurchaseWebAnalyticsListener
        this.tmPrePurchaseUserAnalyticsListener = tmPrePurchaseUserAnalyticsListener
        this.tmPrePurchaseFavoritesListener = tmPrePurchaseFavoritesListener
        this.tmAuthentication = tmAuthentication
        this.tmDiscoveryAPI = tmDiscoveryAPI
        this.tmPrePurchaseCountryPickerListener = tmPrePurchaseCountryPickerListener

        // The sharing listener is passed only to the menu delegate and not stored in this class.
        setMenuListeners(
            tmPrePurchaseWebsiteConfiguration,
            tmPrePurchaseFavoritesListener,
            tmPrePurchaseUserAnalyticsListener,
            tmPrePurchaseSharingListener
        );

        logging.TraceLogger.h()
        // The current global market is published once at load. Later changes arrive through the
        // country picker callback or updateBrowsingMarket.
        _browsingMarket.value = PrePurchaseSDK.currentMarketDomain

        // This callback is registered with the navigation listener and builds the same
        // LocationMarketModel as setMarketModel, except that it uses the location's fields without
        // fallbacks. Callbacks that carry no location are ignored.
        this.tmPrePurchaseNavigationListener?.updateCurrentLocation {
            it.location?.let { location ->
                val locationInfo = LocationMarketModel(
                    location.localizedName,
                    location.localizedName,
                    marketId = location.marketID,
                    marketName = location.marketName,
                    latitude = location.latitude.toString(),
                    longitude = location.longitude.toString(),
                    countryCode = location.countryCode
                )
                val locationPayload = Gson().toJson(locationInfo)
                PrePurchaseSDK.currentLocationPayload = locationPayload;
                PrePurchaseSDK.locationMarketModel = locationInfo;

                logging.TraceLogger.h()
                // The page load limit is set to the Canada value only while the market is CA.
                // Other markets leave pageLoadCountLimit as it was.
                if (PrePurchaseSDK.currentMarketDomain == TMMarketDomain.CA) {
                    PrePurchaseSDK.pageLoadCountLimit = DiscoveryWebPageLoads.CANADA
                }
                _locationJSONString.value = locationPayload
            }
        }

        // Comparing by name, ignoring case, skips updates when the market is unchanged. valueOf
        // still needs it.name to match a TMMarketDomain constant exactly, or it throws
        // IllegalArgumentException.
        this.tmPrePurchaseCountryPickerListener?.updateCountryMarket {
            if (!PrePurchaseSDK.currentMarketDomain
                    .name.equals(it.name, ignoreCase = true)
            ) {
                PrePurchaseSDK.currentMarketDomain = TMMarketDomain.valueOf(it.name);
                // The global domain is recomputed so that later Discovery requests use the new
                // market's host.
                DiscoveryUtils.domain = getDiscoveryHost(PrePurchaseSDK.currentMarketDomain);
            }
            logging.TraceLogger.h()
            // Posted even when the market didn't change, so observers get a value on every picker
            // callback.
            _browsingMarket.value = (PrePurchaseSDK.currentMarketDomain)
        }
        // Uses whatever buildUserAgentString stored earlier, or "" if it hasn't been called.
        tmDiscoveryAPI.setUserAgent(userAgentString.orEmpty())
    }

    /**
     * Unlike getOAuth, this uses the hostAccessToken from the login result instead of asking
     * authentication for a token. A failed user details fetch leaves _token unchanged.
     */
    fun onLoginSuccess(accessTokenData: AccessTokenData) {
        viewModelScope.launch {
            val accessToken = accessTokenData.hostAccessToken
            tmAuthentication?.fetchUserDetails()
                ?.getOrNull()
                ?.let {
                    tmMemberInfo = it.toMemberInfo(accessToken)
                    _token.value =
                        Pair(accessToken, tmMemberInfo?.hmacId ?: "")
                }
        }
    }

    /**
     * Reports timeDuration.time after setting the end time. The value depends on onPageStarted
     * having set the start time for the same page.
     */
    fun onPageComplete(url: URL) {
        timeDuration.setEndTime(Date())
        tmPrePurchaseWebAnalyticsListener?.onPageLoadComplete(url, timeDuration.time)
    }

    fun onPageStarted(url: URL) {
        timeDuration.setStartTime(Date())
        tmPrePurchaseWebAnalyticsListener?.onLoadingPage(url)
    }

    /**
     * The listener answers through the callback, and the returned location goes through
     * setMarketModel, which updates both PrePurchaseSDK and _locationJSONString.
     */
    fun onRequestCurrentLocation() {
        tmPrePurchaseNavigationListener?.onDidRequestCurrentLocation(PrePurchaseSDK.currentMarketDomain){
            setMarketModel(it)
        }
    }

    fun onRequestNativeLocationSelector() {
        tmPrePurchaseNavigationListener?.onDidRequestNativeLocationSelector()
    }

    fun onViewPage(pageView: Map<String, String>) {
        tmPrePurchaseWebAnalyticsListener?.onWebpageReportedUALPageView(ualPageViewMapper.fromMap(pageView))
    }

    /**
     * Requires discoveryAbstractData from the delegated MenuDelegate to be non-null, or the !!
     * throws NullPointerException. The event passed on has an empty first field and carries only
     * the event id and country code.
     */
    fun openEventDetails(eventDetail: EventDetail) {
        tmPrePurchaseNavigationListener?.let {
            it.openEventDetailsPage(
                discoveryAbstractData!!,
                DiscoveryEvent(
                    "",
                    eventID = eventDetail.eventID,
                    countryCode = eventDetail.countryCode
                )
            )
        }
    }

    fun postLocationJSON(locationModel: Location) {
        setMarketModel(locationModel)
    }

    /**
     * A successful cookie save posts a cookiesSet event. A failure posts an error that includes
     * the use case's error text.
     */
    fun saveOAuthCookies(savePrePurchaseCookieParams: SavePrepurchaseCookieParams) {
        viewModelScope.launch {
            logging.TraceLogger.h()
            val result = savePrepurchaseCookieUseCase(savePrePurchaseCookieParams)
            if (result.isSuccess()) {
                cookiesSetMutableLiveData.value =
                    SingleLiveDataValue(Unit)
            } else {
                showError(
                    Pair(
                        Exception("Cookie Error: ${result.error}"),
                        DiscoveryAPIError.Cookies
                    )
                )
            }
        }
    }

    /**
     * Entities with neither a hostID nor a discoveryID all share the key "" and overwrite one
     * another. An entity stored under its discoveryID is found by getAbstractEntity only when that
     * id is passed.
     */
    fun setAbstractEntity(abstractEntity: DiscoveryAbstractEntity) {
        abstractEntityMap[abstractEntity.hostID
            ?: abstractEntity.discoveryID
            ?: ""] = abstractEntity
    }

    fun setArtistEntity(artistEntity: DiscoveryAttraction?) {
        this.artistEntity = artistEntity
    }

    fun setCurrentPage(currentPage: TMDiscoveryState?) {
        this.currentPage = currentPage
    }

    suspend fun setNewFeatureInteracted(feature: Preferences.Key<Boolean>) {
        dataPrePurchaseDataStoreManager.setNewFeatureInteracted(feature)
    }

    fun setShowFavoritesState(showFavoritesState: Boolean) {
        this.showFavoritesState = showFavoritesState
    }

    fun setTmMemberInfo(tmMemberInfo: MemberInfo?) {
        this.tmMemberInfo = tmMemberInfo
    }

    fun setVenueEntity(venueEntity: DiscoveryVenue?) {
        this.venueEntity = venueEntity
    }

    /**
     * The first category recorded for a url is kept, and later calls with the same url are
     * ignored.
     */
    fun trackCategory(category: Category, url: String) {
        if (categoryMap.containsKey(url).not())
            categoryMap[url] = category
    }

    /**
     * Updates the LiveData and the global market but, unlike the country picker callback, does not
     * recompute DiscoveryUtils.domain.
     */
    fun updateBrowsingMarket(marketDomain: TMMarketDomain) {
        _browsingMarket.value = marketDomain
        PrePurchaseSDK.currentMarketDomain = marketDomain
    }

    /**
     * Stores the entity in the map before handing it to the delegate, with a null shareURL passed
     * as "".
     */
    fun updateCurrentAbstractEntity(abstractEntity: DiscoveryAbstractEntity) {
        setAbstractEntity(abstractEntity)
        setDiscoveryAbstractData(abstractEntity, abstractEntity.shareURL.orEmpty())
    }

}
