/*
 * Runs the purchase web screen: it resolves the event, builds the ticket-selection URL, reports
 * page, login, checkout and analytics state through LiveData, and routes URLs and JavaScript
 * callbacks. onLoad must run first, because it assigns the lateinit dependencies, wires every
 * JavaScript and web-view callback, and then fetches the event on the IO dispatcher. A successful
 * fetch fills eventDetails and eventDetailsPageUrl, which the toolbar, analytics, checkout and URL
 * handlers read later. Login flows meet in setAccessToken, which writes the token as web cookies
 * and then opens checkout or MFA, depending on the flags and URLs left by earlier callbacks.
 */
package com.dranotix.purchase.internal.ui.ticket

import android.content.Context
import android.webkit.CookieManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dranotix.analytics.google.Event
import com.dranotix.analytics.google.GoogleAnalyticsConfiguration
import com.dranotix.analytics.google.GoogleAnalyticsTracker
import com.dranotix.analytics.google.ScreenName
import com.dranotix.authenticationsdk.AccessTokenData
import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.authenticationsdk.TMAuthentication
import com.dranotix.discoveryapi.TMDiscoveryAPI
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.discoveryapi.usecase.Resource
import com.dranotix.discoveryapi.usecase.isError
import com.dranotix.discoveryapi.usecase.isSuccess
import com.dranotix.discoveryapi.utils.isEvent
import com.dranotix.discoveryapi.utils.toTMMarketDomain
import com.dranotix.mobile.discovery.unified.UnifiedWebViewUtil
import com.dranotix.purchase.TMPurchase
import com.dranotix.purchase.TMPurchaseWebsiteConfiguration
import com.dranotix.purchase.action.TMPurchaseSubPage
import com.dranotix.purchase.action.TMTicketSelectionEndReason
import com.dranotix.purchase.entity.AnalyticsAppIDs
import com.dranotix.purchase.exception.TMWebViewException
import com.dranotix.purchase.internal.extension.isEventUrl
import com.dranotix.purchase.internal.ui.checkout.entity.CheckoutParams
import com.dranotix.purchase.internal.ui.ticket.delegate.MenuDelegate
import com.dranotix.purchase.internal.ui.ticket.entity.MFADetails
import com.dranotix.purchase.internal.ui.ticket.javascriptinterface.TicketJavaScriptInterface
import com.dranotix.purchase.internal.ui.webview.ProgressBarTimer
import com.dranotix.purchase.internal.usecase.cookie.SaveMFACookieUseCase
import com.dranotix.purchase.internal.usecase.ticket.GetTicketSelectionUrlUseCase
import com.dranotix.purchase.internal.usecase.ticket.TicketUrlHandlers
import com.dranotix.purchase.internal.util.TimeDuration
import com.dranotix.purchase.internal.util.domainList
import com.dranotix.purchase.listener.TMPurchaseFavoritesListener
import com.dranotix.purchase.listener.TMPurchaseNavigationListener
import com.dranotix.purchase.listener.TMPurchaseSharingListener
import com.dranotix.purchase.listener.TMPurchaseUserAnalyticsListener
import com.dranotix.purchase.listener.TMPurchaseWebAnalyticsListener
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.Serializable
import java.net.URI
import java.net.URL

/**
 * Screen state holder for ticket selection; subtitle formatting and menu behaviour are provided by
 * delegating to the injected SubtitleDateFormatter and MenuDelegate, so their calls act on those
 * instances.
 */
@Suppress("LongParameterList")
internal class PurchaseViewModel(
    private val getTicketSelectionUrlUseCase: GetTicketSelectionUrlUseCase,
    private val timeDuration: TimeDuration,
    private val progressBarTimer: ProgressBarTimer,
    private val ticketJavaScriptInterface: TicketJavaScriptInterface,
    private val ticketUrlHandlers: TicketUrlHandlers,
    private val saveMFACookieUseCase: SaveMFACookieUseCase,
    subtitleDateFormatter: SubtitleDateFormatter,
    menuDelegate: MenuDelegate,
    private val ioCoroutineDispatcher: CoroutineDispatcher,
    private val mainCoroutineDispatcher: CoroutineDispatcher,
    private val cookieManager: CookieManager,
    private val googleAnalyticsTracker: GoogleAnalyticsTracker,
    private val context: Context
) : ViewModel(), SubtitleDateFormatter by subtitleDateFormatter, MenuDelegate by menuDelegate {

    val javascriptInterfaceName = "android"

    val javascriptInterface: TicketJavaScriptInterface
        get() = ticketJavaScriptInterface

    /**
     * Set by the checkout URL handler in shouldHandleUrl and read by openCheckout, possibly after
     * a login round trip; openCheckout resets it to empty once checkout has been emitted.
     */
    private var checkoutUrl = ""
    /**
     * Empty until the first successful event fetch builds it; it is then the fallback share URL
     * for the toolbar and the URL passed to error reporting.
     */
    private var eventDetailsPageUrl = ""
    private var tmPurchaseNavigationListener: TMPurchaseNavigationListener? = null
    private var tmPurchaseUserAnalyticsListener: TMPurchaseUserAnalyticsListener? = null
    /**
     * Null until a fetch succeeds; callbacks that report sub-pages, dismissal or checkout do
     * nothing (or report an error) while it is null, and appSpaLoaded may replace it later.
     */
    private var eventDetails: DiscoveryEvent? = null

    /**
     * Assigned only in onLoad; any call that reads these before onLoad throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var tmAuthentication: TMAuthentication
    private lateinit var tmDiscoveryAPI: TMDiscoveryAPI
    private lateinit var tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration
    private var tmPurchaseWebAnalyticsListener: TMPurchaseWebAnalyticsListener? = null
    private var tmPurchaseFavoritesListener: TMPurchaseFavoritesListener? = null
    private val loadUrlMutableLiveData = MutableLiveData<String>()
    private val loadUrlMutableHttpErrorLiveData = MutableLiveData<com.dranotix.purchase.internal.util.Event<Int>>()
    private val loadingMutableLiveData = MutableLiveData<Boolean>()
    private val webpageLoadedMutableLiveData = MutableLiveData<Boolean>()
    private val titleMutableLiveData = MutableLiveData<String>()
    private val errorMutableLiveData = MutableLiveData<Exception>()
    /**
     * Wrapped in the util Event type so that one-shot navigations such as checkout, custom tabs,
     * login and MFA can be told apart from replayed values when an observer re-subscribes.
     */
    private val openCheckoutMutableLiveData =
        MutableLiveData<com.dranotix.purchase.internal.util.Event<CheckoutParams>>()
    private val openInCustomTabsMutableLiveData =
        MutableLiveData<com.dranotix.purchase.internal.util.Event<String>>()
    private val updateDeviceTokenMutableLiveData = MutableLiveData<String>()
    private val updateLoginMutableLiveData = MutableLiveData<Boolean>()
    internal val mfaFailedMutableLiveData =
        MutableLiveData<com.dranotix.purchase.internal.util.Event<String>>()
    private val openLoginMutableLiveData = MutableLiveData<com.dranotix.purchase.internal.util.Event<Unit>>()
    internal val openMFAMutableLiveData = MutableLiveData<com.dranotix.purchase.internal.util.Event<MFADetails>>()

    private var analyticAppIDs: AnalyticsAppIDs? = null
    var favoritesState = false

    /**
     * Runs once updateWebCookiesListener has counted enough cookie callbacks, telling observers
     * that the web session now has a login.
     */
    private val webCookiesSet = {
        updateLoginMutableLiveData.postValue(true)
    }
    /**
     * In the MFA flow the new token only refreshes cookies; it does not start checkout or a secure
     * checkout.
     */
    private val mfaAccessTokenCallback = { accessToken: String ->
        setupWebCookies(accessToken)
    }
    /**
     * Counts setCookie completion callbacks across domains; updateWebCookiesListener resets it to
     * 0 after firing webCookiesSet.
     */
    private var webCookiesCount: Int = 0

    /**
     * Set when a sign-in request from the page carries MFA parameters and cleared on MFA success;
     * while true, setAccessToken skips checkout.
     */
    private var isMfaFlow = false

    internal var isQueue = false

    val loadUrlLiveData: LiveData<String>
        get() = loadUrlMutableLiveData

    val loadUrlHttpErrorLiveData: LiveData<com.dranotix.purchase.internal.util.Event<Int>>
        get() = loadUrlMutableHttpErrorLiveData

    val errorLiveData: LiveData<Exception>
        get() = errorMutableLiveData

    val webpageLoadedLiveData: LiveData<Boolean>
        get() = webpageLoadedMutableLiveData

    val titleLiveData: LiveData<String>
        get() = titleMutableLiveData

    val loadingLiveData: LiveData<Boolean>
        get() = loadingMutableLiveData

    val openCheckoutLiveData: LiveData<com.dranotix.purchase.internal.util.Event<CheckoutParams>>
        get() = openCheckoutMutableLiveData

    val openInCustomTabsLiveData: LiveData<com.dranotix.purchase.internal.util.Event<String>>
        get() = openInCustomTabsMutableLiveData

    val updateDeviceTokenLiveData: LiveData<String>
        get() = updateDeviceTokenMutableLiveData

    val updateLoginLiveData: LiveData<Boolean>
        get() = updateLoginMutableLiveData

    val mfaFailedLiveData: LiveData<com.dranotix.purchase.internal.util.Event<String>>
        get() = mfaFailedMutableLiveData

    val openLoginLiveData: LiveData<com.dranotix.purchase.internal.util.Event<Unit>>
        get() = openLoginMutableLiveData

    val openMFALiveData: LiveData<com.dranotix.purchase.internal.util.Event<MFADetails>>
        get() = openMFAMutableLiveData

    /**
     * Entry point for the screen; the host must call it before anything that reads the lateinit
     * fields or eventDetails.
     */
    fun onLoad(
        tmAuthentication: TMAuthentication,
        tmPurchase: TMPurchase,
        tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration,
        tmPurchaseNavigationListener: TMPurchaseNavigationListener?,
        tmPurchaseWebAnalyticsListener: TMPurchaseWebAnalyticsListener?,
        tmPurchaseUserAnalyticsListener: TMPurchaseUserAnalyticsListener?,
        tmPurchaseFavoritesListener: TMPurchaseFavoritesListener?,
        tmPurchaseSharingListener: TMPurchaseSharingListener?,
        tmDiscoveryAPI: TMDiscoveryAPI,
        analyticsAppIDs: AnalyticsAppIDs
    ) {
        // Dependencies are stored before anything else because the callbacks wired below and the
        // background fetch read these fields.
        this.tmPurchaseWebsiteConfiguration = tmPurchaseWebsiteConfiguration
        this.tmPurchaseNavigationListener = tmPurchaseNavigationListener
        this.tmPurchaseUserAnalyticsListener = tmPurchaseUserAnalyticsListener
        this.tmPurchaseWebAnalyticsListener = tmPurchaseWebAnalyticsListener
        this.tmPurchaseFavoritesListener = tmPurchaseFavoritesListener
        this.tmAuthentication = tmAuthentication
        this.tmDiscoveryAPI = tmDiscoveryAPI
        this.analyticAppIDs = analyticsAppIDs

        // Callbacks are wired before startAnimating and the fetch, so events raised early by the
        // page are not lost.
        setupTicketWebViewListeners()
        setupTicketJavaScriptListeners()
        setMenuListeners(
            tmPurchaseWebsiteConfiguration,
            tmPurchaseFavoritesListener,
            tmPurchaseUserAnalyticsListener,
            tmPurchaseSharingListener
        )

        ticketJavaScriptInterface.startAnimating()

        // Starts the load timing that notifyWebpageLoaded ends and clears.
        timeDuration.setStartTime()
        fetchEventDetails(tmPurchase, tmPurchaseWebsiteConfiguration)
    }

    /**
     * Reports a user dismissal only if the event was loaded; before the fetch succeeds, back
     * presses send nothing.
     */
    fun onBackPressed() {
        eventDetails?.let { event ->
            tmPurchaseUserAnalyticsListener?.onTicketSelectionFinished(
                event,
                TMTicketSelectionEndReason.UserDismissedTicketSelection
            )
        }
    }

    /**
     * Unlike onBackPressed, this always reports TicketSelectionError, using an empty
     * DiscoveryEvent because it does not depend on a fetched event.
     */
    fun onClose() {
        tmPurchaseNavigationListener?.onPurchaseClosed()
        tmPurchaseUserAnalyticsListener?.onTicketSelectionFinished(
            DiscoveryEvent(), TMTicketSelectionEndReason.TicketSelectionError
        )
    }

    /**
     * Case-insensitive comparison against two fixed package names; any other host package gets
     * false.
     */
    internal fun shouldShowFavorites(packageName: String): Boolean {
        return packageName.equals("com.dranotix.mobile.android.na", true) || packageName.equals(
            "com.dranotix.purchase",
            true
        )
    }

    /**
     * Only the host access token from the data is used.
     */
    fun onLoginSuccess(accessTokenData: AccessTokenData) {
        logging.TraceLogger.h()
        logging.TraceLogger.h()
        setAccessToken(accessTokenData.hostAccessToken)
    }

    fun onLoginSuccess(accessToken: String) {
        setAccessToken(accessToken)
    }

    // Retries the request once when the first attempt fails
    private suspend fun fetchEventDetails(eventId: String): Resource<DiscoveryEvent> {
        var result = tmDiscoveryAPI.eventService.getEventDetailsResult(eventId)
        return if (result.isError()) {
            // The second result is returned whether it succeeds or fails, so at most two requests
            // are made.
            result = tmDiscoveryAPI.eventService.getEventDetailsResult(eventId)
            result
        } else {
            result
        }
    }

    @Suppress("ThrowableNotThrown")
    private fun fetchEventDetails(
        tmPurchase: TMPurchase, tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration
    ) {
        // Network work runs on the injected IO dispatcher; LiveData written from here uses
        // postValue, except inside the main-thread block and the callbacks of handleUrlResponse.
        viewModelScope.launch(ioCoroutineDispatcher) {
            // The timer gets this coroutine's scope and a callback that hides the progress bar.
            progressBarTimer.startProgressBarTimer({ showProgressBar(false) }, this)
            val eventId = tmPurchaseWebsiteConfiguration.eventId
            val result = fetchEventDetails(eventId)
            if (result.isSuccess()) {
                eventDetails = result.data
                eventDetails?.let {
                    tmPurchaseUserAnalyticsListener?.onTicketSelectionStarted(it)
                }
                // The market comes from the authentication locale when that resolves to a market
                // domain, and otherwise from the configuration's hostType.
                val market =
                    tmAuthentication.configuration?.base?.localeString?.toTMMarketDomain()
                        ?: tmPurchaseWebsiteConfiguration.hostType
                // The event's hostID goes into the URL builder; it is null only if a success
                // result carried no data.
                eventDetailsPageUrl = getTicketSelectionUrlUseCase.getUrl(
                    market, tmPurchase, tmPurchaseWebsiteConfiguration, eventDetails?.hostID
                )
                // Event data is used for the title only when it has a name plus either a local
                // start time or a start date; otherwise the title and subtitle come from the
                // website configuration, each only when non-blank. Set on the main thread: the
                // subtitle and menu live data are set with value.
                withContext(mainCoroutineDispatcher) {
                if (!eventDetails?.name.isNullOrBlank() && (!eventDetails?.localStartTime.isNullOrBlank() || !eventDetails?.startDate.isNullOrBlank())) {
                    eventDetails?.let {
                        setTitleAndSubtitle(it)
                        setEventForToolbar(it)
                    }
                } else {
                    if (!tmPurchaseWebsiteConfiguration.eventName.isNullOrBlank()) {
                        titleMutableLiveData.postValue(
                            tmPurchaseWebsiteConfiguration.eventName ?: ""
                        )
                    }
                    if (!tmPurchaseWebsiteConfiguration.eventDateTime.isNullOrBlank()) {
                        setDirectSubtitle(tmPurchaseWebsiteConfiguration.eventDateTime)
                    }
                }
                }
                // The URL is probed before loading; handleUrlResponse switches to Main itself,
                // which is why its callbacks may assign value directly.
                handleUrlResponse(
                    eventDetailsPageUrl,
                    success = {
                        loadUrlMutableLiveData.value = eventDetailsPageUrl
                    },
                    error = {
                        errorMutableLiveData.value = Exception("Error ${it}")
                    }
                )
            } else {
                // Non-Exception errors, or a missing error, are replaced by an Exception with an
                // empty message, so the listener always receives an Exception.
                val ex = result.error as? Exception ?: Exception("")
                errorMutableLiveData.postValue(Exception("Could not fetch event details."))
                tmPurchaseNavigationListener?.errorOnEventDetailsPage(ex)
                // URL throws MalformedURLException when eventDetailsPageUrl is still empty or
                // invalid; runCatching drops that case, so errorOnPageLoad is skipped.
                runCatching {
                    val url = URL(eventDetailsPageUrl)
                    tmPurchaseWebAnalyticsListener?.errorOnPageLoad(url, ex)
                }
            }
        }
    }

    /**
     * Moves the blocking status request off the main dispatcher on which handleUrlResponse runs.
     */
    private suspend fun checkUrlStatus(url: String) =
        withContext(Dispatchers.IO) { checkUrlStatusRequest(url) }

    /**
     * Both callbacks are optional and run on the main thread; with neither passed, the status is
     * checked and ignored.
     */
    fun handleUrlResponse(
        url: String,
        success: (() -> Unit)? = null,
        error: ((Int) -> Unit)? = null
    ) {
        viewModelScope.launch(Dispatchers.Main) {
            when (val status = checkUrlStatus(url)) {
                // 401 counts as success, so a page needing login still loads; for example, 200 or
                // 401 runs success and 404 or 500 runs error with that code.
                200, 401 -> success?.invoke()
                404 -> error?.invoke(status)
                else -> error?.invoke(status)
            }
        }
    }

    /**
     * Logged in means that a host token is present and non-empty; a null or "" token gives false.
     */
    suspend fun isUserLoggedIn(): Boolean =
        !tmAuthentication.getToken(AuthSource.HOST).isNullOrEmpty()

    /**
     * Same market rule as the fetch; toTMMarketDomain is called on a nullable receiver here, so a
     * missing locale reaches it as null and the fallback applies when it yields null.
     */
    fun getMarket(
        tmAuthentication: TMAuthentication?,
        tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration
    ): TMMarketDomain {
        return tmAuthentication?.configuration?.base?.localeString.toTMMarketDomain()
            ?: tmPurchaseWebsiteConfiguration.hostType
    }

    /**
     * Timing is ended and cleared only when called with false; a true argument leaves timeDuration
     * unchanged.
     */
    private fun notifyWebpageLoaded(isLoading: Boolean) {
        if (!isLoading) {
            timeDuration.setEndTime()
            timeDuration.clear()
        }
    }

    /**
     * Reached from setAccessToken outside the MFA flow when no secure checkout URL is pending; it
     * needs a loaded event.
     */
    private fun openCheckout(accessToken: String) {
        logging.TraceLogger.h()
        val market = tmAuthentication.configuration?.base?.localeString.toTMMarketDomain()
            ?: tmPurchaseWebsiteConfiguration.hostType
        val event = eventDetails
        if (event != null) {
            // Combines the URL captured by shouldHandleUrl with the token, event and market; if no
            // checkout URL was captured, checkoutUrl is empty here.
            val checkoutData = CheckoutParams(checkoutUrl, accessToken, event, market)
            googleAnalyticsTracker.trackData(configuration = GoogleAnalyticsConfiguration(
                appInstallerId = analyticAppIDs?.appInstallerID,
                appInstanceId = analyticAppIDs?.appInstallerID,
                appID = analyticAppIDs?.appID,
                screenName = ScreenName.PURCHASE_PAGE,
                event = Event.CHECKOUT,
                eventId = event.discoveryID,
                eventVenueID = event.venues?.getOrNull(0)?.discoveryID,
                venueName = event.venues?.getOrNull(0)?.name,
                eventName = event.name,
                customLoginStatus = "Login Status: true"
            ), onSuccess = {}, onError = {})
            logging.TraceLogger.h()
            // Assigned with value, so callers must be on the main thread; login callbacks and the
            // coroutines in shouldHandleUrl reach here that way.
            openCheckoutMutableLiveData.value =
                com.dranotix.purchase.internal.util.Event(checkoutData)
            // Cleared after emitting so that a later login does not reopen the same checkout.
            checkoutUrl = ""
            tmPurchaseUserAnalyticsListener?.onTicketSelectionFinished(
                event, TMTicketSelectionEndReason.CheckoutBegan
            )
        } else {
            // Without event details no CheckoutParams can be built, so an error is shown instead.
            logging.TraceLogger.h()
            errorMutableLiveData.value = Exception("Can't go to checkout. Please try again.")
        }
    }

    /**
     * Sends the pending URL to custom tabs, closes the purchase flow unless the URL is an event
     * URL, and then clears it so it fires once.
     */
    private fun openSecureCheckout() {
        openInCustomTabsMutableLiveData.value =
            com.dranotix.purchase.internal.util.Event(secureCheckoutUrl)
        if (!secureCheckoutUrl.isEvent()) {
            tmPurchaseNavigationListener?.onPurchaseClosed()
        }
        secureCheckoutUrl = ""
    }

    /**
     * Called after any login: cookies are set first so the web session shares the token, and only
     * then does navigation continue.
     */
    private fun setAccessToken(accessToken: String) {
        if (isMfaFlow) {
            mfaAccessTokenCallback(accessToken)
        } else {
            setupWebCookies(accessToken)
            // A pending secure checkout URL takes priority over the regular checkout.
            if (secureCheckoutUrl.isNotEmpty()) {
                openSecureCheckout()
            } else {
                openCheckout(accessToken)
            }
        }
    }

    private fun setEventForToolbar(event: DiscoveryEvent) {
        // Prefers the event's own share URL; a null or empty one falls back to the
        // ticket-selection page URL.
        setData(event, event.shareURL.takeUnless { it.isNullOrEmpty() } ?: eventDetailsPageUrl)
    }

    /**
     * Title is posted because callers may be off the main thread; a null name gives an empty
     * title.
     */
    private fun setTitleAndSubtitle(event: DiscoveryEvent) {
        titleMutableLiveData.postValue(event.name ?: "")
        setSubtitle(event)
    }

    fun setDirectSubtitle(title: String) {
        setSubtitle(title)
    }

    /**
     * Only ever reset to empty in this class, after openSecureCheckout emits it; setAccessToken
     * checks it to choose between the two checkout paths.
     */
    private var secureCheckoutUrl = ""

    private fun setupTicketJavaScriptListeners() {

        // Page began loading: progress is shown and the loaded flag posted false.
        ticketJavaScriptInterface.onStartAnimation = {
            logging.TraceLogger.h()
            showProgressBar(loading = true)
            webpageLoadedMutableLiveData.postValue(false)
        }

        // Also invoked directly by onWebViewError so that a failed main page still clears the
        // spinner.
        ticketJavaScriptInterface.onStopAnimation = {
            logging.TraceLogger.h()
            showProgressBar(loading = false)
            webpageLoadedMutableLiveData.postValue(true)
            notifyWebpageLoaded(isLoading = true)
        }

        ticketJavaScriptInterface.onViewList = {
            logging.TraceLogger.h()
            eventDetails?.let { event ->
                tmPurchaseUserAnalyticsListener?.onSubPageOpened(
                    event, TMPurchaseSubPage.EdpListView
                )
                // The list view changes which menu applies, so the menu is refreshed in a
                // coroutine after the analytics call.
                viewModelScope.launch { refreshMenu() }
            }
        }

        ticketJavaScriptInterface.onViewMap = {
            logging.TraceLogger.h()
            eventDetails?.let { event ->
                tmPurchaseUserAnalyticsListener?.onSubPageOpened(
                    event, TMPurchaseSubPage.EdpSeatMap
                )
            }
        }

        ticketJavaScriptInterface.onViewOfferCard = {
            logging.TraceLogger.h()
            eventDetails?.let { event ->
                tmPurchaseUserAnalyticsListener?.onSubPageOpened(
                    event, TMPurchaseSubPage.EdpOfferCard
                )
            }
        }

        ticketJavaScriptInterface.onError = { error ->
            logging.TraceLogger.h()
            tmPurchaseWebAnalyticsListener?.errorOnWebpage(URL(""), Exception(error))
        }

        // The page asks to sign in; the login screen opens only if no host token exists yet.
        ticketJavaScriptInterface.onShowSignInCallback = {
            logging.TraceLogger.h()
            viewModelScope.launch {
                if (!isUserLoggedIn()) {
                    openLoginMutableLiveData.value = com.dranotix.purchase.internal.util.Event(Unit)
                }
            }
        }

        ticketJavaScriptInterface.onUpdateLoginCallback = {
            logging.TraceLogger.h()
            viewModelScope.launch { updateLoginMutableLiveData.postValue(isUserLoggedIn()) }
        }

        // Gson parses the string and serialises it again so that MFA parameters are read from a
        // normalised JSON string; isQueue records that this path was taken.
        ticketJavaScriptInterface.didViewQueueIt = { json ->
            logging.TraceLogger.h()
            isQueue = true
            val jsonAsString: String = com.google.gson.JsonParser.parseString(json).toString()
            val mfaParams = UnifiedWebViewUtil.getMfaParams(jsonAsString)
            viewModelScope.launch { openMfaUsingQueue(mfaParams) }
        }

        // False is posted at once so the UI reacts immediately, then the real token state is
        // posted after the suspend check.
        ticketJavaScriptInterface.onSignOut = {
            logging.TraceLogger.h()
            updateLoginMutableLiveData.postValue(false)
            viewModelScope.launch { updateLoginMutableLiveData.postValue(isUserLoggedIn()) }
        }

        ticketJavaScriptInterface.enableCalendar = {
            logging.TraceLogger.h()
            refreshMenu()
        }

        // The page reports a new event id; a successful fetch replaces eventDetails, while a
        // failure keeps the previous event.
        ticketJavaScriptInterface.appSpaLoaded = { spaEvent ->
            JSONObject(spaEvent).optString("eventId")?.let { eventId ->
                viewModelScope.launch {
                    val result = fetchEventDetails(eventId)
                    if (result.isSuccess()) {
                        eventDetails = result.data
                    }
                }
            }
        }
    }

    /**
     * Bridges web-view analytics and login requests to the listeners and LiveData.
     */
    private fun setupTicketWebViewListeners() {
        ticketJavaScriptInterface.ticketWebViewListener.onPageViewed = { pageView ->
            logging.TraceLogger.h()
            tmPurchaseWebAnalyticsListener?.onWebpageReportedUALPageView(pageView)
        }

        ticketJavaScriptInterface.ticketWebViewListener.onActionPerformed = { userAction ->
            logging.TraceLogger.h()
            tmPurchaseWebAnalyticsListener?.onWebpageReportedUALUserAction(userAction)
        }

        // MFA parameters in the sign-in JSON switch the next login into the MFA path; without them
        // the flag keeps its earlier value and a plain login opens.
        ticketJavaScriptInterface.ticketWebViewListener.onShowSignInWithJsonCallback = { json ->
            logging.TraceLogger.h()
            if (UnifiedWebViewUtil.getMfaParams(json).isNotEmpty()) isMfaFlow = true
            viewModelScope.launch { openLoginMutableLiveData.value = com.dranotix.purchase.internal.util.Event(Unit) }
        }

        ticketJavaScriptInterface.ticketWebViewListener.onLoginStatusRequestedCallback = {
            logging.TraceLogger.h()
            viewModelScope.launch { updateLoginMutableLiveData.postValue(isUserLoggedIn()) }
        }

        // Same parsing as didViewQueueIt, but it does not set isQueue.
        ticketJavaScriptInterface.ticketWebViewListener.onInitMFACallback = { json ->
            logging.TraceLogger.h()
            val jsonAsString: String = com.google.gson.JsonParser.parseString(json).toString()
            val mfaParams = UnifiedWebViewUtil.getMfaParams(jsonAsString)
            viewModelScope.launch { openMfaUsingQueue(mfaParams) }
        }

        // Unlike the listener variant, this passes the raw JSON straight to getMfaParams without
        // re-serialising it.
        ticketJavaScriptInterface.onInitMFACallback = { json ->
            logging.TraceLogger.h()
            val mfaParams = UnifiedWebViewUtil.getMfaParams(json)
            viewModelScope.launch { openMfaUsingQueue(mfaParams) }
        }
    }

    private fun setupWebCookies(accessToken: String) {
        viewModelScope.launch(mainCoroutineDispatcher) {
            domainList.forEach { domain ->
                cookieManager.setCookie("https://$domain", "access_token=$accessToken") {
                    updateWebCookiesListener()
                }
            }
            cookieManager.flush()
        }
    }

    private fun showProgressBar(loading: Boolean) {
        loadingMutableLiveData.postValue(loading)
    }

    private fun updateWebCookiesListener() {
        webCookiesCount += 1
        // webCookiesSet fires once the count equals one less than the domain list size, and the
        // count then returns to 0.
        if (webCookiesCount == domainList.size - 1) {
            webCookiesSet()
            webCookiesCount = 0
        }
    }

    /**
     * Prepends a fixed product token with no separator; for example, " Foo" becomes
     * "TM-Android-Mobile-App/1.0 Foo", so the caller supplies any leading space.
     */
    fun buildUserAgentString(userAgentString: String): String =
        "TM-Android-Mobile-App/1.0$userAgentString"

    public override fun onCleared() {
        super.onCleared()
    }

    /**
     * Returns true only for error messages that carry text, after reporting them with code 0;
     * every other message returns false.
     */
    fun onConsoleMessage(url: String, isError: Boolean, message: String?): Boolean {
        if (isError && message != null) {
            tmPurchaseWebAnalyticsListener?.errorOnWebpage(URL(url), TMWebViewException(0, message))
            return true
        }
        return false
    }

    /**
     * Posted so it can be called from any thread; a null error becomes the text "MFA failed null".
     */
    fun onMFAFailed(mfaError: Serializable?) {
        mfaFailedMutableLiveData.postValue(
            com.dranotix.purchase.internal.util.Event("MFA failed $mfaError")
        )
    }

    /**
     * Ends the MFA flow so that the next login proceeds to checkout; the token is set with value
     * inside a main-scope coroutine.
     */
    fun onMFASuccess(deviceVerificationToken: String) {
        isMfaFlow = false
        viewModelScope.launch { updateDeviceTokenMutableLiveData.value = deviceVerificationToken }
    }

    fun onWebViewError(
        url: String?,
        isErrorForMainPage: Boolean?,
        errorCode: Int?,
        errorDescription: CharSequence?
    ) {
        // Reports only main-frame errors that have both a URL and a code; subresource failures are
        // ignored and leave the spinner unchanged.
        if (url != null && errorCode != null && isErrorForMainPage == true) {
            tmPurchaseWebAnalyticsListener?.errorOnPageLoad(
                URL(url),
                TMWebViewException(errorCode, errorDescription?.toString() ?: "")
            )
            ticketJavaScriptInterface.onStopAnimation?.invoke()
        }
    }

    /**
     * Decides whether the web view should override navigation; URI throws URISyntaxException for
     * malformed input, so callers receive that exception.
     */
    fun shouldHandleUrl(url: String): Boolean {
        val uri = URI(url)
        // Handlers are reconfigured on every call so that they see the current eventDetails and
        // navigation listener.
        ticketUrlHandlers.setUpData(eventDetails, tmPurchaseNavigationListener)
        ticketUrlHandlers.setupHandlers()
        // The checkout URL is stored first; logged-in users continue with the stored host token,
        // while others go to login, and onLoginSuccess later resumes through setAccessToken using
        // the stored URL.
        val handleUrlForCheckout: (URI) -> Unit = { _ ->
            logging.TraceLogger.d()
            checkoutUrl = uri.toString()
            logging.TraceLogger.d()
            viewModelScope.launch {
                if (isUserLoggedIn()) {
                    setAccessToken(tmAuthentication.getToken(AuthSource.HOST) ?: "")
                } else {
                    openLoginMutableLiveData.value = com.dranotix.purchase.internal.util.Event(Unit)
                }
            }
        }
        // Keeps the navigation inside the web view by loading the URL again.
        val handleUrl: (URI) -> Unit = { uriValue ->
            loadUrlMutableLiveData.value = uriValue.toString()
        }
        val handleUrlForLiveNationStream: (URI) -> Unit = { uriValue ->
            openInCustomTabsMutableLiveData.value =
                com.dranotix.purchase.internal.util.Event(uriValue.toString())
        }
        // Opens outside the app and ends the purchase flow unless the URL is an event URL.
        val handleUrlForDefaultUseCase: (URI) -> Unit = { uriValue ->
            openInCustomTabsMutableLiveData.value =
                com.dranotix.purchase.internal.util.Event(uriValue.toString())
            if (!uriValue.isEventUrl()) {
                tmPurchaseNavigationListener?.onPurchaseClosed()
            }
        }
        // Emits from a coroutine on the view-model scope rather than directly.
        val handleUnsupportedUrl: (URI) -> Unit = { uriValue ->
            viewModelScope.launch {
                openInCustomTabsMutableLiveData.value =
                    com.dranotix.purchase.internal.util.Event(uriValue.toString())
            }
        }
        ticketUrlHandlers.setUpListeners(
            handleUrlForCheckout,
            handleUrlForLiveNationStream,
            handleUrlForDefaultUseCase,
            handleUrl,
            handleUnsupportedUrl
        )
        // The boolean result comes entirely from ticketUrlHandlers, which chooses one of the five
        // handlers above.
        return ticketUrlHandlers.shouldHandle(uri)
    }

    object HTTPConstants {
        const val CONNECTION_TIMEOUT = 7000
        const val READ_TIMEOUT = 7000
    }

    companion object {
        private const val DELAY = 100L
    }
}
