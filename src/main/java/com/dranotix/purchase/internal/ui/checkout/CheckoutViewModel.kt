/*
 * Runs a checkout web view and connects it to the page's JavaScript bridge. onLoad stores the
 * checkout parameters and listeners and assigns callbacks on the bridge. It then starts a
 * coroutine that saves a checkout cookie, rewrites the checkout URL and posts it to
 * getLoadUrlLiveData for the view to load. Bridge callbacks from the page update LiveData for the
 * title, loading state, cart timer, completion and errors, and they forward order and commerce
 * data to the optional analytics listeners and the Google Analytics tracker. The URL predicates
 * decide whether a link stays in the web view, opens in the in-app browser or goes to an external
 * browser.
 */
package com.dranotix.purchase.internal.ui.checkout

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.dranotix.analytics.google.GoogleAnalyticsConfiguration
import com.dranotix.analytics.google.GoogleAnalyticsTracker
import com.dranotix.analytics.google.Product
import com.dranotix.analytics.google.ScreenName
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.purchase.TMPurchase
import com.dranotix.purchase.TMPurchaseWebsiteConfiguration
import com.dranotix.purchase.action.TMCheckoutEndReason
import com.dranotix.purchase.action.TMPurchaseSubPage
import com.dranotix.purchase.entity.AnalyticsAppIDs
import com.dranotix.purchase.entity.UALCommerceEvent
import com.dranotix.purchase.exception.TMWebViewException
import com.dranotix.purchase.internal.ui.checkout.entity.CheckoutParams
import com.dranotix.purchase.internal.ui.checkout.entity.CheckoutState
import com.dranotix.purchase.internal.ui.checkout.entity.ExternalCheckoutUrl
import com.dranotix.purchase.internal.ui.checkout.javascriptinterface.CheckoutJavaScriptInterface
import com.dranotix.purchase.internal.ui.checkout.mapper.ICCPTransactionMapper
import com.dranotix.purchase.internal.ui.checkout.mapper.OrderDataMapper
import com.dranotix.purchase.internal.ui.checkout.mapper.TMPurchaseOrderMapper
import com.dranotix.purchase.internal.ui.checkout.mapper.UALCommerceEventMapper
import com.dranotix.purchase.internal.ui.ticket.SubtitleDateFormatter
import com.dranotix.purchase.internal.ui.webview.ProgressBarTimer
import com.dranotix.purchase.internal.usecase.checkout.GlobalCheckoutUrlUseCase
import com.dranotix.purchase.internal.usecase.cookie.SaveCheckoutCookieParams
import com.dranotix.purchase.internal.usecase.cookie.SaveCheckoutCookieUseCase
import com.dranotix.purchase.internal.usecase.ticket.url.GCOUrl
import com.dranotix.purchase.internal.util.Event
import com.dranotix.purchase.internal.util.TimeDuration
import com.dranotix.purchase.internal.util.isSuccess
import com.dranotix.purchase.listener.TMPurchaseNavigationListener
import com.dranotix.purchase.listener.TMPurchaseUserAnalyticsListener
import com.dranotix.purchase.listener.TMPurchaseWebAnalyticsListener
import java.net.URL
import java.util.Objects
import logging.TraceLogger
import kotlinx.coroutines.launch

/**
 * Checked as a case-insensitive substring of the whole URL, not only its host, in
 * isUrlAllowedToLoadInWebView.
 */
private const val URL_ALLOWED_TO_LOAD_IN_WEBVIEW = "checkout"
/**
 * Compared with the parsed host: an exact match, or any host ending in "." followed by this value,
 * may load in the web view.
 */
private const val URL_PAYMENTS = "payments.example"
/**
 * This value and URL_FEES_T_AND_C are plain substrings tested by isUrlAllowedInExternalBrowser.
 */
private const val URL_FEES_CHARGE = "fees_charge.html?tm_link=_fees_charge"
private const val URL_FEES_T_AND_C =
    "hc/en-nz/articles/360006676014-What-fees-can-I-expect-to-pay-"

/**
 * Plain substring test in isMyOrderUrl, so it also matches inside a path or query.
 */
private const val URL_MY_ACCOUNT_MY_ORDERS = "my.example"
/**
 * A URL containing this marker is never treated as a payment URL by shouldUpdatePaymentUrl.
 */
private const val URL_APP_VIEW = "f_appview"
/**
 * buildUserAgentString prepends this with no separator, so the caller's string needs its own
 * leading space if one is wanted.
 */
private const val TM_USER_AGENT = "Example-Android-Mobile-App/1.0"

/**
 * The CartTimerDelegate and SubtitleDateFormatter members are delegated, so setTimer, stopTimer
 * and setSubtitle run on the injected instances. Listeners, event data and URLs arrive later
 * through onLoad, and most callbacks do nothing useful before that call.
 */
internal class CheckoutViewModel(
    private val saveCheckoutCookieUseCase: SaveCheckoutCookieUseCase,
    private val globalCheckoutUrlUseCase: GlobalCheckoutUrlUseCase,
    private val timeDuration: TimeDuration,
    private val progressBarTimer: ProgressBarTimer,
    private val checkoutJavaScriptInterface: CheckoutJavaScriptInterface,
    private val tmPurchaseOrderMapper: TMPurchaseOrderMapper,
    private val orderDataMapper: OrderDataMapper,
    subtitleDateFormatter: SubtitleDateFormatter,
    private val cartTimerDelegate: CartTimerDelegate,
    private val checkoutUALCommerceEventMapper: UALCommerceEventMapper,
    private val googleAnalyticsTracker: GoogleAnalyticsTracker,
    private val iccpTransactionMapper: ICCPTransactionMapper,
) : ViewModel(), CartTimerDelegate by cartTimerDelegate, SubtitleDateFormatter by subtitleDateFormatter {

    /**
     * All three listeners start null and are set only in onLoad. Every call through them uses ?.,
     * so reports sent before onLoad, or with a null listener, are dropped.
     */
    private var tmPurchaseWebAnalyticsListener: TMPurchaseWebAnalyticsListener? = null
    private var tmPurchaseNavigationListener: TMPurchaseNavigationListener? = null
    private var tmPurchaseUserAnalyticsListener: TMPurchaseUserAnalyticsListener? = null
    /**
     * Kept from onLoad for updateCheckoutPaymentUrl. While it is null, that method posts the URL
     * without rewriting it.
     */
    private var tmMarketDomain: TMMarketDomain? = null
    /**
     * Gates most reporting: order completion, sub-page views, cart analytics and checkout-finished
     * calls run only when this is non-null.
     */
    private var eventDetails: DiscoveryEvent? = null
    private val appViewTitleMutableLiveData = MutableLiveData<String>()
    private val titleMutableLiveData = MutableLiveData<String?>()
    private val transactionCompletedMutableLiveData = MutableLiveData<Boolean>()
    private val loadUrlMutableLiveData = MutableLiveData<String>()
    private val loadUrlInAppBrowserMutableLiveData = MutableLiveData<String>()
    private val loadingMutableLiveData = MutableLiveData<Boolean>()
    private val webpageLoadedMutableLiveData = MutableLiveData<Boolean>()
    private val errorMutableLiveData = MutableLiveData<TMWebViewException>()
    /**
     * Holds Event(true) after each cart timer update and Event(false) once either completion path
     * runs.
     */
    private val showCartTimerMutableLiveData = MutableLiveData<Event<Boolean>>()
    /**
     * Receives Event(Unit) when the cart expires or checkout is canceled.
     */
    private val openTicketListMutableLiveData = MutableLiveData<Event<Unit>>()
    private var analyticAppIDs: AnalyticsAppIDs? = null
    /**
     * Starts pending. onCartExpired and onCheckoutCanceled move it away from pending, which makes
     * shouldGoBack return true, and no shown code moves it back.
     */
    private var checkoutState: CheckoutState = CheckoutState.CHECKOUT_PENDING

    /**
     * Empty until onLoad. It first holds the raw params URL, then the URL rewritten by
     * globalCheckoutUrlUseCase, and later whatever updateCheckoutPaymentUrl produces.
     */
    private var checkoutUrl: String = ""
    /**
     * Taken once in onLoad from the unrewritten checkout URL and not changed by later rewrites. It
     * is null when the URL fails to parse or has an empty host, which disables the checkout branch
     * of isUrlAllowedToLoadInWebView.
     */
    private var checkoutHost: String? = null

    /**
     * onLoad passes "" as discoveryId when the event has none.
     */
    private fun isGlobalCheckout(url: String, discoveryId: String): Boolean {
        return GCOUrl.isGlobalCheckout(url, discoveryId)
    }

    fun getAppViewTitleLiveData(): LiveData<String> {
        return appViewTitleMutableLiveData
    }

    val titleLiveData: LiveData<String?> = titleMutableLiveData

    val transactionCompletedLiveData: LiveData<Boolean> = transactionCompletedMutableLiveData

    fun getLoadUrlLiveData(): LiveData<String> = loadUrlMutableLiveData

    fun getLoadUrlInAppBrowserLiveData(): LiveData<String> {
        return loadUrlInAppBrowserMutableLiveData
    }

    val loadingLiveData: LiveData<Boolean> = loadingMutableLiveData

    /**
     * Keeps the two flags opposite: loading true means loaded false. Both use LiveData.setValue,
     * so this must run on the main thread.
     */
    private fun isWebpageLoading(isLoading: Boolean) {
        showProgressBar(isLoading)
        webpageLoadedMutableLiveData.value = !isLoading
    }

    val webpageLoadedLiveData: LiveData<Boolean> = webpageLoadedMutableLiveData

    val errorLiveData: LiveData<TMWebViewException> = errorMutableLiveData

    fun getJavascriptInterface(): CheckoutJavaScriptInterface {
        return checkoutJavaScriptInterface
    }

    val showCartTimerLiveData: LiveData<Event<Boolean>> = showCartTimerMutableLiveData

    val openTicketListLiveData: LiveData<Event<Unit>> = openTicketListMutableLiveData

    /**
     * Page views and user actions are forwarded unchanged. The upsell, shipping and billing
     * callbacks report a sub-page only when eventDetails is set.
     */
    private fun setupAnalyticListener() {
        checkoutJavaScriptInterface.checkoutWebListener.onPageViewed = { data ->
            TraceLogger.log()
            tmPurchaseWebAnalyticsListener?.onWebpageReportedUALPageView(pageView = data)
        }

        checkoutJavaScriptInterface.checkoutWebListener.onActionPerformed = { action ->
            TraceLogger.log()
            tmPurchaseWebAnalyticsListener?.onWebpageReportedUALUserAction(action = action)
        }

        checkoutJavaScriptInterface.onViewUpsell = {
            eventDetails?.let {
                tmPurchaseUserAnalyticsListener?.onSubPageOpened(it, TMPurchaseSubPage.CartUpsells)
            }
        }

        checkoutJavaScriptInterface.onViewShipping = {
            eventDetails?.let {
                tmPurchaseUserAnalyticsListener?.onSubPageOpened(
                    it,
                    TMPurchaseSubPage.CartShipping
                )
            }
        }

        checkoutJavaScriptInterface.onViewBilling = {
            eventDetails?.let {
                tmPurchaseUserAnalyticsListener?.onSubPageOpened(
                    it,
                    TMPurchaseSubPage.CartBilling
                )
            }
        }

        // When no event was given to onLoad, a DiscoveryEvent is built from the JSON the page
        // sends.
        checkoutJavaScriptInterface.onAppviewGoToMyEvents = { eventJson ->
            Objects.toString(eventDetails)
            TraceLogger.log()
            val event = eventDetails ?: DiscoveryEvent(eventJson)
            tmPurchaseUserAnalyticsListener?.onManageMyTicketsOpened(event)
        }
    }

    /**
     * The three setup methods assign different bridge properties, so their order does not matter.
     * Calling onLoad again replaces the earlier lambdas instead of adding more.
     */
    private fun setupListeners() {
        setupUIListeners()
        setupTransactionListener()
        setupAnalyticListener()
    }

    private fun setupTransactionListener() {

        // The whole body sits inside eventDetails?.let. Without an event, the timer keeps running
        // and no completion is signalled, unlike onTransactionComplete, which stops the timer
        // regardless.
        checkoutJavaScriptInterface.onOrderCompleted = { orderData ->

            eventDetails?.let { event ->
                TraceLogger.log()
                cartTimerDelegate.stopTimer()
                showCartTimerMutableLiveData.value = Event(false)
                transactionCompletedMutableLiveData.value = true

                // The raw order data is parsed first, and createOrder then receives both the
                // parsed and raw forms together with the event.
                val parsedOrderData = orderDataMapper.parseOrder(orderData)
                val order = tmPurchaseOrderMapper.createOrder(parsedOrderData, event, orderData)
                // Reports a CHECKOUT event without a transaction id or total. The two trailing
                // lambdas only log.
                googleAnalyticsTracker.trackData(
                    GoogleAnalyticsConfiguration(
                        appInstallerId = analyticAppIDs?.appInstallerID,
                        appInstanceId = analyticAppIDs?.appInstallerID,
                        appID = analyticAppIDs?.appID,
                        screenName = ScreenName.CHECKOUT_PAGE,
                        event = com.dranotix.analytics.google.Event.CHECKOUT,
                        venueName = order.venueName,
                        product = Product(
                            order.eventName,
                            order.identifier,
                            order.currencyCode,
                            order.ticketQuantity,
                            order.orderProcessingFeeTotal,
                            order.basePriceTotal,
                            order.majorCategoryName,
                            order.ticketType
                        ),
                        customLoginStatus = "Login Status: true"
                    ),
                    {
                        TraceLogger.log()
                    }, {
                        TraceLogger.log()
                    }
                )

                tmPurchaseUserAnalyticsListener?.onTicketPurchased(
                    event,
                    order
                )
            }
        }
        // Page-set titles go to the app-view title LiveData, which is separate from titleLiveData
        // set in onLoad.
        checkoutJavaScriptInterface.appviewSetTitle = { title ->
            TraceLogger.log()
            "checkoutWebListener.onAppViewSetTitle $title"
            appViewTitleMutableLiveData.value = title
        }

        // The JSON is read into ExternalCheckoutUrl with a new Gson instance each time, and only
        // its url is posted for the in-app browser.
        checkoutJavaScriptInterface.appViewOpenUrl = { urlJson ->
            val extUrl = Gson().fromJson(urlJson, ExternalCheckoutUrl::class.java)
            loadUrlInAppBrowserMutableLiveData.value = extUrl.url
        }

        // Stopping the timer, hiding it and marking completion happen even without eventDetails.
        // Building the order and all reporting need the event.
        checkoutJavaScriptInterface.checkoutWebListener.onTransactionComplete = { transaction, lineItems, customAttributes, json ->

            TraceLogger.log()
            cartTimerDelegate.stopTimer()
            showCartTimerMutableLiveData.value = Event(false)
            transactionCompletedMutableLiveData.value = true

            eventDetails?.let {

                // This order comes from the structured transaction, line items and custom
                // attributes plus the raw json, rather than from parsed order data.
                val tmPurchaseOrder =
                    tmPurchaseOrderMapper.createOrder(
                        transaction,
                        lineItems,
                        customAttributes,
                        it,
                        json
                    )
                tmPurchaseUserAnalyticsListener?.onTicketPurchased(
                    it,
                    tmPurchaseOrder
                )

                // Unlike the onOrderCompleted report, this one also carries transactionId and
                // totalAmount.
                googleAnalyticsTracker.trackData(
                    GoogleAnalyticsConfiguration(
                        appInstallerId = analyticAppIDs?.appInstallerID,
                        appInstanceId = analyticAppIDs?.appInstallerID,
                        appID = analyticAppIDs?.appID,
                        screenName = ScreenName.CHECKOUT_PAGE,
                        event = com.dranotix.analytics.google.Event.CHECKOUT,
                        transactionId = transaction.transactionId,
                        transactionTotal = transaction.totalAmount,
                        venueName = tmPurchaseOrder.venueName,
                        product = Product(
                            tmPurchaseOrder.eventName,
                            tmPurchaseOrder.identifier,
                            tmPurchaseOrder.currencyCode,
                            tmPurchaseOrder.ticketQuantity,
                            tmPurchaseOrder.orderProcessingFeeTotal,
                            tmPurchaseOrder.basePriceTotal,
                            tmPurchaseOrder.majorCategoryName,
                            tmPurchaseOrder.ticketType
                        ),
                        customLoginStatus = "Login Status: true"
                    ),
                    {
                        TraceLogger.log()
                    }, {
                        TraceLogger.log()
                    }
                )

                // Builds a Transaction-type commerce event with no cart, using the same line items
                // and attributes as the order.
                val ualCommerceEvent = checkoutUALCommerceEventMapper.fromParams(
                    eventType = UALCommerceEvent.EventType.Transaction,
                    cart = null,
                    products = lineItems,
                    transaction = transaction,
                    customAttributes = customAttributes
                )
                tmPurchaseWebAnalyticsListener?.onWebpageReportedUALCommerceEvent(ualCommerceEvent)
            }
        }
        // The JSON string is mapped and converted into a commerce event. There is no eventDetails
        // check and no timer or completion change, and only the web analytics listener is told.
        checkoutJavaScriptInterface.checkoutWebListener.onICCPTransactionComplete = {
            iccpTransactionJsonString: String ->
            val iccpTransaction = iccpTransactionMapper.mapFromJson(iccpTransactionJsonString)
            val ualCommerceEvent = checkoutUALCommerceEventMapper.fromICCPTransaction(
                iccpTransaction
            )
            tmPurchaseWebAnalyticsListener?.onWebpageReportedUALCommerceEvent(ualCommerceEvent)
        }
    }

    private fun setupUIListeners() {
        // Each update launches a coroutine in viewModelScope and hands that coroutine's scope to
        // setTimer. Timer work is therefore cancelled along with viewModelScope when the ViewModel
        // is cleared.
        checkoutJavaScriptInterface.onCartTimerUpdated = { pendingTime ->
            viewModelScope.launch {
                TraceLogger.log()
                showCartTimerMutableLiveData.value = Event(true)
                cartTimerDelegate.setTimer(pendingTime, this)
            }
        }

        // The page's own animation start and stop drive the same loading and loaded flags as
        // onLoad and onPageLoaded.
        checkoutJavaScriptInterface.onStartAnimation = {
            TraceLogger.log()
            isWebpageLoading(true)
        }

        checkoutJavaScriptInterface.onStopAnimation = {
            TraceLogger.log()
            isWebpageLoading(false)
        }

        // Page-reported errors use errorCode 0, the same value onConsoleMessage uses.
        checkoutJavaScriptInterface.onShowError = { errorMessage ->
            errorMutableLiveData.value = TMWebViewException(errorCode = 0, errorDescription = errorMessage)
        }

        // The commerce event is built and forwarded even without eventDetails. Only the Google
        // Analytics cart report depends on the event.
        checkoutJavaScriptInterface.checkoutWebListener
            .onCartAdded = { cart, lineItem, customAttributes ->
                TraceLogger.log()
                val ualCommerceEvent =
                    checkoutUALCommerceEventMapper.fromParams(
                        eventType = UALCommerceEvent.EventType.AddToCart,
                        cart = cart,
                        products = lineItem,
                        transaction = null,
                        customAttributes = customAttributes
                    )
                eventDetails?.let {
                    // Positional arguments: the event's discoveryID and name, and the first
                    // venue's name and discoveryID, fill the event fields. A null or empty venue
                    // list yields nulls through firstOrNull.
                    googleAnalyticsTracker.trackData(
                        GoogleAnalyticsConfiguration(
                            null,
                            analyticAppIDs?.appInstallerID,
                            analyticAppIDs?.appInstallerID,
                            analyticAppIDs?.appID,
                            ScreenName.CHECKOUT_PAGE,
                            com.dranotix.analytics.google.Event.CART,
                            it.discoveryID,
                            null,
                            null,
                            null,
                            it.name,
                            null,
                            it.venues?.firstOrNull()?.name,
                            it.venues?.firstOrNull()?.discoveryID,
                            null,
                            "Login Status: true"
                        ),
                        {
                            TraceLogger.log()
                        }, {
                            TraceLogger.log()
                        }
                    )
                }
                tmPurchaseWebAnalyticsListener?.onWebpageReportedUALCommerceEvent(
                    ualCommerceEvent
                )
            }
    }

    fun getJavascriptInterfaceName(): String {
        return "android"
    }

    /**
     * True only after checkout was canceled or the cart expired. While checkout is pending it is
     * false.
     */
    fun shouldGoBack(): Boolean {
        return checkoutState != CheckoutState.CHECKOUT_PENDING
    }

    /**
     * Any positive count gives true. For example, 1 gives true and 0 gives false.
     */
    fun showGoBackInWebView(totalPages: Int): Boolean {
        return totalPages > 0
    }

    /**
     * The state changes before postValue, so shouldGoBack already returns true when the observer
     * receives the navigation event. postValue also allows calls from a background thread.
     */
    fun onCartExpired() {
        checkoutState = CheckoutState.CART_TIME_EXPIRED
        openTicketListMutableLiveData.postValue(Event(Unit))
        eventDetails?.let {
            tmPurchaseUserAnalyticsListener?.onCheckoutFinished(
                it,
                TMCheckoutEndReason.CartTimerExpired
            )
        }
    }

    /**
     * Mirrors onCartExpired with the UserDismissedCheckout reason. Here the finish is reported
     * before navigation is posted.
     */
    fun onCheckoutCanceled() {
        checkoutState = CheckoutState.CHECKOUT_CANCELED
        eventDetails?.let {
            tmPurchaseUserAnalyticsListener?.onCheckoutFinished(
                it,
                TMCheckoutEndReason.UserDismissedCheckout
            )
        }
        TraceLogger.log()
        openTicketListMutableLiveData.postValue(Event(Unit))
    }

    /**
     * Only reports the finish. It neither changes checkoutState nor posts navigation.
     */
    fun onDoneClicked() {
        eventDetails?.let {
            tmPurchaseUserAnalyticsListener?.onCheckoutFinished(
                it,
                TMCheckoutEndReason.UserCompletedPurchase
            )
        }
    }

    /**
     * Must run before the bridge callbacks do anything useful. The synchronous part stores the
     * inputs, shows loading and assigns the callbacks. The coroutine then sets the title, starts
     * the progress timer, awaits the cookie save, and only after that posts the rewritten URL.
     */
    fun onLoad(
        tmPurchase: TMPurchase,
        tmPurchaseWebsiteConfiguration: TMPurchaseWebsiteConfiguration,
        checkoutParams: CheckoutParams,
        tmPurchaseNavigationListener: TMPurchaseNavigationListener?,
        tmPurchaseUserAnalyticsListener: TMPurchaseUserAnalyticsListener?,
        tmPurchaseWebAnalyticsListener: TMPurchaseWebAnalyticsListener?,
        analyticsAppIDs: AnalyticsAppIDs
    ) {
        checkoutUrl = checkoutParams.checkoutUrl
        // The host is taken from the unrewritten URL, and the URL predicates compare against it
        // from then on.
        checkoutHost = hostOf(checkoutUrl)
        tmMarketDomain = tmPurchaseWebsiteConfiguration.hostType
        eventDetails = checkoutParams.discoveryEvent
        analyticAppIDs = analyticsAppIDs
        this.isWebpageLoading(true)
        this.tmPurchaseNavigationListener = tmPurchaseNavigationListener
        this.tmPurchaseUserAnalyticsListener = tmPurchaseUserAnalyticsListener
        this.tmPurchaseWebAnalyticsListener = tmPurchaseWebAnalyticsListener
        setupListeners()
        viewModelScope.launch {
            // For a non-global checkout, the title is the event name ("" when null) and the
            // subtitle is formatted from the event. A global checkout posts a null title.
            if (!isGlobalCheckout(
                    checkoutUrl,
                    checkoutParams.discoveryEvent.discoveryID ?: ""
                )
            ) {
                titleMutableLiveData.postValue(checkoutParams.discoveryEvent.name ?: "")
                setSubtitle(checkoutParams.discoveryEvent)
            } else {
                titleMutableLiveData.postValue(null)
            }
            // The callback hides the progress bar only if loading is still true, so a page that
            // already finished is not touched. The timer runs in this coroutine's scope.
            progressBarTimer.startProgressBarTimer({
                if (loadingMutableLiveData.value == true) {
                    showProgressBar(false)
                }
            }, this)
            val saveCheckoutCookieParams = SaveCheckoutCookieParams(
                tmMarketDomain = tmPurchaseWebsiteConfiguration.hostType,
                environment = tmPurchase.environment,
                accessToken = checkoutParams.accessToken
            )
            // The load waits for this call. Whatever the result, the URL is still loaded
            // afterward.
            val result = saveCheckoutCookieUseCase.invoke(saveCheckoutCookieParams)

            if (result.isSuccess()) {
                TraceLogger.log()
            } else {
                Objects.toString(result.error)
                TraceLogger.log()
            }
            // Rewritten from the original params URL rather than from the current field value,
            // with discoveryId "" when the event has none.
            checkoutUrl = globalCheckoutUrlUseCase.updateCheckoutUrl(
                checkoutUrl = checkoutParams.checkoutUrl,
                tmMarketDomain = tmPurchaseWebsiteConfiguration.hostType,
                discoveryId = checkoutParams.discoveryEvent.discoveryID ?: ""
            )
            TraceLogger.log()
            loadUrlMutableLiveData.postValue(checkoutUrl)
            // The start time is marked after the URL is posted. onPageLoaded marks the end time
            // and then clears it.
            timeDuration.setStartTime()
        }
    }

    /**
     * Returns true only when isError is true and a message exists, after reporting it. The url
     * must be accepted by java.net.URL, whose constructor throws MalformedURLException otherwise.
     */
    fun onConsoleMessage(url: String, isError: Boolean, message: String?): Boolean {
        return if (isError && message != null) {
            tmPurchaseWebAnalyticsListener?.errorOnWebpage(
                URL(url),
                TMWebViewException(errorCode = 0, errorDescription = message)
            )
            true
        } else {
            false
        }
    }

    fun onWebViewError(
        url: String,
        isErrorForMainPage: Boolean?,
        errorCode: Int?,
        errorDescription: CharSequence?
    ) {
        // Only main-page errors that carry a code are reported and end the loading state. Errors
        // from subresources, or without a code, leave loading unchanged.
        if (isErrorForMainPage == true && errorCode != null) {
            tmPurchaseWebAnalyticsListener?.errorOnPageLoad(
                URL(url),
                TMWebViewException(
                    errorCode = errorCode,
                    errorDescription = errorDescription?.toString() ?: ""
                )
            )
            this.isWebpageLoading(false)
        }
    }

    /**
     * Ends loading, records the end time and then clears the duration, so each measurement covers
     * one load.
     */
    fun onPageLoaded() {
        this.isWebpageLoading(false)
        timeDuration.setEndTime()
        timeDuration.clear()
    }

    private fun showProgressBar(show: Boolean) {
        loadingMutableLiveData.value = show
    }

    fun buildMobileUrl(url: String): String {
        return globalCheckoutUrlUseCase.buildMobileUrl(url)
    }

    /**
     * For example, passing " Mozilla/5.0" yields "Example-Android-Mobile-App/1.0 Mozilla/5.0".
     */
    fun buildUserAgentString(userAgentString: String): String {
        return "$TM_USER_AGENT$userAgentString"
    }

    fun shouldUpdatePaymentUrl(url: String): Boolean {
        return !url.contains(URL_APP_VIEW) &&
            url.contains("paymentSession")
    }

    fun loadUrl(url: String) {
        loadUrlMutableLiveData.postValue(url)
    }

    fun isUrlAllowedToLoadInWebView(url: String): Boolean {
        val host = hostOf(url) ?: return false
        return (url.contains(URL_ALLOWED_TO_LOAD_IN_WEBVIEW, ignoreCase = true) &&
            checkoutHost != null && host.equals(checkoutHost, ignoreCase = true)) ||
            host.equals(URL_PAYMENTS, ignoreCase = true) ||
            host.endsWith(".$URL_PAYMENTS", ignoreCase = true)
    }

    private fun hostOf(url: String): String? =
        runCatching { URL(url).host }.getOrNull()?.takeIf { it.isNotEmpty() }

    /**
     * Delegates the payment check to GCOUrl.isGlobalPayment.
     */
    fun isPaymentsUrl(url: String): Boolean {
        return GCOUrl.isGlobalPayment(url)
    }

    fun isMyOrderUrl(url: String): Boolean {
        return url.contains(URL_MY_ACCOUNT_MY_ORDERS)
    }

    /**
     * True if either fees substring appears anywhere in the URL.
     */
    fun isUrlAllowedInExternalBrowser(url: String): Boolean {
        return url.contains(URL_FEES_CHARGE) || url.contains(URL_FEES_T_AND_C)
    }

    /**
     * Rewrites the URL with the stored market domain and event id, or posts it unchanged when no
     * domain was stored. checkoutHost is not updated, so the web view checks still compare against
     * the original host.
     */
    fun updateCheckoutPaymentUrl(url: String) {
        checkoutUrl = tmMarketDomain?.let {
            globalCheckoutUrlUseCase.updateCheckoutUrl(
                checkoutUrl = url,
                tmMarketDomain = it,
                discoveryId = eventDetails?.discoveryID ?: ""
            )
        } ?: url
        loadUrlMutableLiveData.postValue(checkoutUrl)
    }

    /**
     * Adds nothing beyond ViewModel's own clearing, and viewModelScope is cancelled by the
     * superclass.
     */
    override fun onCleared() {
        super.onCleared()
    }
}
