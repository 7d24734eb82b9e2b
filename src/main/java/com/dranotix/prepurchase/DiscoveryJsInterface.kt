package com.dranotix.prepurchase

import android.webkit.JavascriptInterface
import com.dranotix.prepurchase.data.ArraySupportedUrl
import com.dranotix.prepurchase.data.Error
import com.dranotix.prepurchase.data.EventDetail
import com.dranotix.prepurchase.data.Location
import com.dranotix.prepurchase.data.PageTitle
import com.dranotix.prepurchase.data.Search
import com.dranotix.prepurchase.data.SearchSuggestion
import com.dranotix.prepurchase.internal.mapper.UALPageViewMapper
import com.dranotix.prepurchase.unified.UnifiedJsInterface
import com.dranotix.promoted.model.PromotedJSON
import com.google.gson.Gson

/**
 * The JavaScript bridge of the discovery page (added to the web view under the view model's
 * interface name). Analytics and sign-in calls go through UnifiedJsInterface; the discovery calls
 * bring their data as JSON, read into the data models, and reach the TMDiscoveryListener.
 */
internal class DiscoveryJsInterface(
    private val discoveryListener: TMDiscoveryListener,
    mapper: UALPageViewMapper
) : UnifiedJsInterface(discoveryListener, mapper) {

    private val gson = Gson()

    @JavascriptInterface
    fun didLoadEvent(json: String) = discoveryListener.didLoadEvent(gson.fromJson(json, EventDetail::class.java))

    @JavascriptInterface
    fun didSetTitle(json: String) = discoveryListener.didSetTitle(gson.fromJson(json, PageTitle::class.java).title)

    @JavascriptInterface
    fun didPresentError(json: String) = discoveryListener.didPresentError(gson.fromJson(json, Error::class.java))

    @JavascriptInterface
    fun didSearchWith(json: String) = discoveryListener.didSearchWith(gson.fromJson(json, Search::class.java))

    @JavascriptInterface
    fun didSelectSearchSuggestion(json: String) =
        discoveryListener.didSelectSearchSuggestion(gson.fromJson(json, SearchSuggestion::class.java))

    @JavascriptInterface
    fun didSetSupportedUrls(json: String) =
        discoveryListener.didSetSupportedUrls(gson.fromJson(json, ArraySupportedUrl::class.java))

    @JavascriptInterface
    fun didUpdateCurrentLocation(json: String) =
        discoveryListener.didUpdateCurrentLocation(gson.fromJson(json, Location::class.java))

    @JavascriptInterface
    fun didShowSearch() = discoveryListener.didShowSearch()

    @JavascriptInterface
    fun didDismissSearch() = discoveryListener.didDismissSearch()

    @JavascriptInterface
    fun didRequestSignIn() = discoveryListener.didRequestSignIn()

    @JavascriptInterface
    fun didSignOut() = discoveryListener.didSignOut()

    @JavascriptInterface
    fun didRequestCurrentLocation() = discoveryListener.didRequestCurrentLocation()

    @JavascriptInterface
    fun didRequestNativeLocationSelector() = discoveryListener.didRequestNativeLocationSelector()

    @JavascriptInterface
    override fun appviewTmPromotedClick(json: String) =
        discoveryListener.onTMPromotedClick(gson.fromJson(json, PromotedJSON::class.java))
}
