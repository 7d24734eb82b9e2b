/*
 * Declares both halves of the discovery contract: the callbacks that the JavaScript bridge and the
 * web view client invoke, and the LiveData streams an implementation exposes so fragments can
 * observe the results. The did* payload methods take the models DiscoveryJsInterface parses from
 * JSON, while the page and error methods take plain web view values.
 */
package com.dranotix.prepurchase

import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.lifecycle.LiveData
import com.dranotix.discoveryapi.utils.SingleLiveDataValue
import com.dranotix.prepurchase.action.TMAnalyticsState
import com.dranotix.prepurchase.action.TMDiscoveryState
import com.dranotix.prepurchase.data.ArraySupportedUrl
import com.dranotix.prepurchase.data.Error
import com.dranotix.prepurchase.data.EventDetail
import com.dranotix.prepurchase.data.Location
import com.dranotix.prepurchase.data.Search
import com.dranotix.prepurchase.data.SearchSuggestion
import com.dranotix.prepurchase.unified.UnifiedJsListener
import com.dranotix.promoted.model.PromotedJSON

/**
 * What the discovery page and its web view report (through DiscoveryJsInterface and
 * TMDiscoveryWebViewClient), and the streams the fragments observe for it.
 */
interface TMDiscoveryListener : UnifiedJsListener {
    /**
     * The state is paired with a String here, while visibilityLiveData pairs a state with a
     * Boolean, so one TMDiscoveryState type serves both streams.
     */
    val discoveryStateLiveData: LiveData<SingleLiveDataValue<Pair<TMDiscoveryState, String>>>
    val loadEventDetailLiveData: LiveData<SingleLiveDataValue<EventDetail>>
    val tmPromotedAdLiveData: LiveData<SingleLiveDataValue<PromotedJSON>>
    val visibilityLiveData: LiveData<SingleLiveDataValue<Pair<TMDiscoveryState, Boolean>>>
    /**
     * These two streams, unlike the rest, are not wrapped in SingleLiveDataValue.
     */
    val webAnalyticsLiveData: LiveData<Pair<TMAnalyticsState, Map<String, String>>>
    val webErrorLiveData: LiveData<Pair<String, Int>>
    val locationUpdateLiveData: LiveData<SingleLiveDataValue<Location>>

    fun onTMPromotedClick(promotedJSON: PromotedJSON)
    fun didDismissSearch()
    fun didLaunchExternalUrl(url: String)
    fun didLoadEvent(eventDetailId: EventDetail)
    fun didLoadHome(url: String)
    fun didLoadNonHome(url: String)
    fun didPresentError(error: Error)
    fun didRequestCurrentLocation()
    fun didRequestNativeLocationSelector()
    fun didRequestSignIn()
    fun didSearchWith(query: Search)
    fun didSelectSearchSuggestion(suggestion: SearchSuggestion)
    fun didSetSupportedUrls(urls: ArraySupportedUrl)
    /**
     * Receives only the title text; DiscoveryJsInterface extracts it from the page's PageTitle
     * JSON.
     */
    fun didSetTitle(title: String)
    fun didShowSearch()
    fun didSignOut()
    fun didUpdateCurrentLocation(location: Location)
    fun onWebViewError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?)
    fun onPageFinished(url: String)
    fun onPageStarted(url: String)
    fun onPageCommitVisible(view: WebView?, url: String?)
    fun shouldInterceptURL(url: Uri?)
}
