/*
 * Receives calls from the discovery page's JavaScript and hands each one to the discovery listener
 * as a task posted to the main looper. Every bridge method therefore returns at once, and the
 * listener runs later, in the order the calls were posted. Calls that carry a payload read their
 * JSON with one shared Gson instance inside the posted task, so parsing also happens on the main
 * thread. The overridden appview calls keep the inherited behaviour but move it onto the main
 * thread. The promoted click is the exception: it goes straight to onTMPromotedClick instead of
 * the parent.
 */
package com.dranotix.prepurchase

import android.os.Handler
import android.os.Looper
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
 * bring their data as JSON, read into the data models. Those calls, and the inherited ones whose
 * listener methods set LiveData values, reach the TMDiscoveryListener on the main thread (the page
 * calls in on the bridge's own thread).
 */
internal class DiscoveryJsInterface(
    private val discoveryListener: TMDiscoveryListener,
    mapper: UALPageViewMapper
) : UnifiedJsInterface(discoveryListener, mapper) {

    private val gson = Gson()
    private val mainThread = Handler(Looper.getMainLooper())

    /**
     * Handler.post queues the block and returns immediately; blocks run one at a time on the main
     * looper in posting order.
     */
    private fun onMain(call: () -> Unit) {
        mainThread.post(call)
    }

    @JavascriptInterface
    fun didLoadEvent(json: String) = onMain {
        discoveryListener.didLoadEvent(gson.fromJson(json, EventDetail::class.java))
    }

    @JavascriptInterface
    fun didSetTitle(json: String) = onMain {
        // Only the title string of the parsed PageTitle reaches the listener, not the whole
        // object.
        discoveryListener.didSetTitle(gson.fromJson(json, PageTitle::class.java).title)
    }

    @JavascriptInterface
    fun didPresentError(json: String) = onMain {
        discoveryListener.didPresentError(gson.fromJson(json, Error::class.java))
    }

    @JavascriptInterface
    fun didSearchWith(json: String) = onMain {
        discoveryListener.didSearchWith(gson.fromJson(json, Search::class.java))
    }

    @JavascriptInterface
    fun didSelectSearchSuggestion(json: String) = onMain {
        discoveryListener.didSelectSearchSuggestion(gson.fromJson(json, SearchSuggestion::class.java))
    }

    @JavascriptInterface
    fun didSetSupportedUrls(json: String) = onMain {
        discoveryListener.didSetSupportedUrls(gson.fromJson(json, ArraySupportedUrl::class.java))
    }

    @JavascriptInterface
    fun didUpdateCurrentLocation(json: String) = onMain {
        discoveryListener.didUpdateCurrentLocation(gson.fromJson(json, Location::class.java))
    }

    @JavascriptInterface
    fun didShowSearch() = onMain { discoveryListener.didShowSearch() }

    @JavascriptInterface
    fun didDismissSearch() = onMain { discoveryListener.didDismissSearch() }

    @JavascriptInterface
    fun didRequestSignIn() = onMain { discoveryListener.didRequestSignIn() }

    @JavascriptInterface
    fun didSignOut() = onMain { discoveryListener.didSignOut() }

    @JavascriptInterface
    fun didRequestCurrentLocation() = onMain { discoveryListener.didRequestCurrentLocation() }

    @JavascriptInterface
    fun didRequestNativeLocationSelector() = onMain { discoveryListener.didRequestNativeLocationSelector() }

    /**
     * The annotation is repeated on each override because Java method annotations are not
     * inherited, and the web view only exposes annotated methods to the page.
     */
    @JavascriptInterface
    override fun appviewLogAction(json: String) = onMain { super.appviewLogAction(json) }

    @JavascriptInterface
    override fun appviewLogPageView(json: String) = onMain { super.appviewLogPageView(json) }

    @JavascriptInterface
    override fun appviewShowSignIn() = onMain { super.appviewShowSignIn() }

    /**
     * Unlike the other three overrides, this one never calls super; the JSON is parsed here into
     * PromotedJSON and sent to onTMPromotedClick.
     */
    @JavascriptInterface
    override fun appviewTmPromotedClick(json: String) = onMain {
        discoveryListener.onTMPromotedClick(gson.fromJson(json, PromotedJSON::class.java))
    }
}
