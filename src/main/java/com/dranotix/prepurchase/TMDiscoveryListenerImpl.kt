/*
 * Turns callbacks from the embedded discovery page and its WebView into LiveData streams that
 * observers can read. Each callback logs through TraceLoggerHolder, and most also post a value.
 * Navigation and UI requests go into one shared state stream as a (TMDiscoveryState, String) pair.
 * Event details, promoted ads, toolbar visibility, location, analytics and errors each have their
 * own stream. State, event, ad, visibility and location values are wrapped in SingleLiveDataValue,
 * while analytics and error pairs are posted bare; every post assigns `value`, which LiveData
 * allows only on the main thread.
 */
package com.dranotix.prepurchase

import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.dranotix.discoveryapi.utils.SingleLiveDataValue
import com.dranotix.foundation.entity.cart.Cart
import com.dranotix.foundation.entity.transaction.Product
import com.dranotix.foundation.entity.transaction.Transaction
import com.dranotix.prepurchase.action.TMAnalyticsState
import com.dranotix.prepurchase.action.TMDiscoveryState
import com.dranotix.prepurchase.data.ArraySupportedUrl
import com.dranotix.prepurchase.data.EventDetail
import com.dranotix.prepurchase.data.Error
import com.dranotix.prepurchase.data.Location
import com.dranotix.prepurchase.data.Search
import com.dranotix.prepurchase.data.SearchSuggestion
import com.dranotix.prepurchase.util.DiscoveryUtils
import com.dranotix.prepurchase.util.getDiscoveryState
import com.dranotix.promoted.model.PromotedJSON

import logging.TraceLoggerHolder

/**
 * Holds no state beyond the LiveData fields below, so every callback acts only on its arguments
 * and the streams.
 */
class TMDiscoveryListenerImpl() : TMDiscoveryListener {
    /**
     * Shared by many callbacks, with the String carrying a URL, a title or an empty string when
     * there is no payload. LiveData keeps only the latest value, so an observer that is inactive
     * while two callbacks fire in a row sees only the second.
     */
    private val discoveryStateMutableLiveData = MutableLiveData<SingleLiveDataValue<Pair<TMDiscoveryState, String>>>()
    private val loadEventDetailMutableLiveData = MutableLiveData<SingleLiveDataValue<EventDetail>>()
    private val tmPromotedAdMutableLiveData = MutableLiveData<SingleLiveDataValue<PromotedJSON>>()
    /**
     * didShowSearch posts false and didDismissSearch posts true, so the Boolean tracks whether the
     * toolbar should be shown.
     */
    private val visibilityMutableLiveData = MutableLiveData<SingleLiveDataValue<Pair<TMDiscoveryState, Boolean>>>()
    /**
     * Holds a message and a numeric code. Unlike most streams it is not wrapped in
     * SingleLiveDataValue, so LiveData hands the held pair to each newly attached observer.
     */
    private val webErrorMutableLiveData = MutableLiveData<Pair<String, Int>>()
    /**
     * Tags each analytics map with PerformAction or ViewPage so that one observer can handle both
     * kinds.
     */
    private val webAnalyticsMutableLiveData = MutableLiveData<Pair<TMAnalyticsState, Map<String, String>>>()
    private val locationUpdateMutableLiveData = MutableLiveData<SingleLiveDataValue<Location>>()

    /**
     * Each public property exposes its mutable field only as read-only LiveData, so observers can
     * watch the streams while only this class posts to them.
     */
    override val discoveryStateLiveData: LiveData<SingleLiveDataValue<Pair<TMDiscoveryState, String>>>
        get() = discoveryStateMutableLiveData

    override val loadEventDetailLiveData: LiveData<SingleLiveDataValue<EventDetail>>
        get() = loadEventDetailMutableLiveData

    override val tmPromotedAdLiveData: LiveData<SingleLiveDataValue<PromotedJSON>>
        get() = tmPromotedAdMutableLiveData

    override val visibilityLiveData: LiveData<SingleLiveDataValue<Pair<TMDiscoveryState, Boolean>>>
        get() = visibilityMutableLiveData

    override val webAnalyticsLiveData: LiveData<Pair<TMAnalyticsState, Map<String, String>>>
        get() = webAnalyticsMutableLiveData

    override val webErrorLiveData: LiveData<Pair<String, Int>>
        get() = webErrorMutableLiveData

    override val locationUpdateLiveData: LiveData<SingleLiveDataValue<Location>>
        get() = locationUpdateMutableLiveData

    override fun onInitMFA(json: String) {
        TraceLoggerHolder.logger.log()
    }

    override fun onShowSignIn(json: String) {
        TraceLoggerHolder.logger.log("TMDiscoveryListener: onShowSignIn JSON: $json")
    }

    /**
     * Posts the same LoginRequested state as didRequestSignIn, with an empty string because there
     * is no payload.
     */
    override fun onShowSignIn() {
        TraceLoggerHolder.logger.log()
        discoveryStateMutableLiveData.value = SingleLiveDataValue(TMDiscoveryState.LoginRequested to "")
    }

    override fun onUpdateLogin() {
        TraceLoggerHolder.logger.log()
    }

    override fun onLoginStatusRequested() {
        TraceLoggerHolder.logger.log()
    }

    /**
     * This is the only posting callback that does not log before it posts.
     */
    override fun onTMPromotedClick(promotedJSON: PromotedJSON) {
        tmPromotedAdMutableLiveData.value = SingleLiveDataValue(promotedJSON)
    }


    override fun didAddToCart(cart: Cart?, products: List<Product>, customAttributes: Map<String, String>) {
        TraceLoggerHolder.logger.log()
    }

    override fun didDismissSearch() {
        TraceLoggerHolder.logger.log()
        // Reverses didShowSearch, which hides the toolbar.
        visibilityMutableLiveData.value = SingleLiveDataValue(TMDiscoveryState.ToolbarVisibility to true)
    }

    override fun didLaunchExternalUrl(url: String) {
        TraceLoggerHolder.logger.log("TMDiscoveryListener: Did Launch External URL $url")
        discoveryStateMutableLiveData.value = SingleLiveDataValue(TMDiscoveryState.ExternalURL to url)
    }

    /**
     * Despite the parameter name, the whole EventDetail is logged and forwarded.
     */
    override fun didLoadEvent(eventDetailId: EventDetail) {
        TraceLoggerHolder.logger.log(eventDetailId.toString())
        loadEventDetailMutableLiveData.value = SingleLiveDataValue(eventDetailId)
    }

    override fun didLoadHome(url: String) {
        TraceLoggerHolder.logger.log("TMDiscoveryListener: Did Load Home $url")
        discoveryStateMutableLiveData.value = SingleLiveDataValue(TMDiscoveryState.BrowsingDiscovery to url)
    }

    override fun didLoadNonHome(url: String) {
        TraceLoggerHolder.logger.log("TMDiscoveryListener: Did Load Non Home Page $url")
        // The state comes from the URL through the getDiscoveryState extension, whereas
        // didLoadHome always uses BrowsingDiscovery.
        val state = url.getDiscoveryState()
        discoveryStateMutableLiveData.value = SingleLiveDataValue(state to url)
    }

    override fun didPerformActionWith(action: Map<String, String>) {
        TraceLoggerHolder.logger.log(action.toString())
        webAnalyticsMutableLiveData.value = TMAnalyticsState.PerformAction to action
    }

    override fun didPresentError(error: Error) {
        TraceLoggerHolder.logger.log(error.toString())
        // The code is fixed at 0, which is also the code onWebViewError posts when its error is
        // null, so observers cannot tell those two cases apart by code.
        webErrorMutableLiveData.value = error.error to 0
    }

    override fun didRequestCurrentLocation() {
        TraceLoggerHolder.logger.log()
        // Posts an empty payload, and the location is expected back through
        // didUpdateCurrentLocation.
        discoveryStateMutableLiveData.value = SingleLiveDataValue(TMDiscoveryState.GetCurrentLocation to "")
    }

    override fun didRequestNativeLocationSelector() {
        TraceLoggerHolder.logger.log()
        discoveryStateMutableLiveData.value = SingleLiveDataValue(TMDiscoveryState.OpenLocationSelector to "")
    }

    override fun didRequestSignIn() {
        TraceLoggerHolder.logger.log()
        discoveryStateMutableLiveData.value = SingleLiveDataValue(TMDiscoveryState.LoginRequested to "")
    }

    override fun didSearchWith(query: Search) {
        TraceLoggerHolder.logger.log(query.toString())
    }

    override fun didSelectSearchSuggestion(suggestion: SearchSuggestion) {
        TraceLoggerHolder.logger.log(suggestion.toString())
    }

    override fun didSetSupportedUrls(urls: ArraySupportedUrl) {
        TraceLoggerHolder.logger.log(urls.toString())
        val supportedUrls = urls.supportedUrl
        // Passes the supportedUrl list to DiscoveryUtils to build a matcher, and nothing is posted
        // to observers.
        DiscoveryUtils.createSupportedUrlMatcher(supportedUrls)
    }

    override fun didSetTitle(title: String) {
        TraceLoggerHolder.logger.log("TMDiscoveryListener: Set Title $title")
        discoveryStateMutableLiveData.value = SingleLiveDataValue(TMDiscoveryState.UpdateTitle to title)
    }

    override fun didShowSearch() {
        TraceLoggerHolder.logger.log()
        // Hides the toolbar while search is shown, and didDismissSearch posts true to show it
        // again.
        visibilityMutableLiveData.value = SingleLiveDataValue(TMDiscoveryState.ToolbarVisibility to false)
    }

    override fun didSignOut() {
        TraceLoggerHolder.logger.log()
        discoveryStateMutableLiveData.value = SingleLiveDataValue(TMDiscoveryState.SignOut to "")
    }

    override fun didTransaction(transaction: Transaction?, products: List<Product>, customAttributes: Map<String, String>) {
        TraceLoggerHolder.logger.log()
    }

    override fun didUpdateCurrentLocation(location: Location) {
        TraceLoggerHolder.logger.log(location.toString())
        // Unlike the location requests, which go through the shared state stream, the result has
        // its own typed stream.
        locationUpdateMutableLiveData.value = SingleLiveDataValue(location)
    }

    override fun didViewPage(pageView: Map<String, String>) {
        TraceLoggerHolder.logger.log(pageView.toString())
        webAnalyticsMutableLiveData.value = TMAnalyticsState.ViewPage to pageView
    }

    override fun onWebViewError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        TraceLoggerHolder.logger.log(error.toString())
        // The string template renders a null error as "null", and the code falls back to 0. For
        // example, an error with errorCode -2 posts its toString text paired with -2.
        webErrorMutableLiveData.value = "$error" to (error?.errorCode ?: 0)
    }

    override fun onPageFinished(url: String) {
        TraceLoggerHolder.logger.log()
        // Together with onPageStarted, this brackets each page load on the shared state stream,
        // with the URL as payload.
        discoveryStateMutableLiveData.value = SingleLiveDataValue(TMDiscoveryState.PageFinished to url)
    }

    override fun onPageStarted(url: String) {
        TraceLoggerHolder.logger.log()
        discoveryStateMutableLiveData.value = SingleLiveDataValue(TMDiscoveryState.PageStarted to url)
    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        TraceLoggerHolder.logger.log()
    }

    override fun shouldInterceptURL(url: Uri?) {
        // The template turns a null Uri into the text "null" instead of an empty string. This is
        // also the only callback that posts without logging apart from onTMPromotedClick.
        discoveryStateMutableLiveData.value = SingleLiveDataValue(TMDiscoveryState.InterceptUrl to "$url")
    }
}
