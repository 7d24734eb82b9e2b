/*
 * Joins the analytics and fan-cookie JavaScript bridges into one object, so a single interface can
 * be registered on a WebView. Each JavaScript method only forwards to the matching delegate. One
 * listener is handed to both delegates at construction. setListener later updates both delegates
 * and the local field together, so the three keep referring to the same listener.
 */
package com.dranotix.prepurchase.unified

import android.webkit.JavascriptInterface
import com.dranotix.prepurchase.analytics.IUnifiedAnalyticsJsInterface
import com.dranotix.prepurchase.analytics.UnifiedAnalyticsJsInterface
import com.dranotix.prepurchase.internal.mapper.UALPageViewMapper
import com.dranotix.prepurchase.login.IUnifiedFanCookiesJsInterface
import com.dranotix.prepurchase.login.UnifiedFanCookiesJsInterface


/**
 * The primary constructor is private, so delegates can only come from the public constructor,
 * which wires them to the same listener.
 */
internal open class UnifiedJsInterface private constructor(
    private var listener: UnifiedJsListener?,
    private val ualJsInterface: UnifiedAnalyticsJsInterface,
    private val ufcJsInterface: UnifiedFanCookiesJsInterface
) : IUnifiedAnalyticsJsInterface, IUnifiedFanCookiesJsInterface {

    /**
     * The same UnifiedJsListener is given to both delegates, so it receives both the analytics
     * callbacks and the fan-cookie callbacks.
     */
    constructor(listener: UnifiedJsListener, mapper: UALPageViewMapper) : this(
        listener,
        UnifiedAnalyticsJsInterface(listener, mapper),
        UnifiedFanCookiesJsInterface(listener)
    )

    @JavascriptInterface
    override fun appviewAddToCartEvent(json: String) {
        ualJsInterface.appviewAddToCartEvent(json)
    }

    @JavascriptInterface
    override fun appviewLogAction(json: String) {
        ualJsInterface.appviewLogAction(json)
    }

    @JavascriptInterface
    override fun appviewLogPageView(json: String) {
        ualJsInterface.appviewLogPageView(json)
    }

    @JavascriptInterface
    override fun appviewTmPromotedClick(json: String) {
        ualJsInterface.appviewTmPromotedClick(json)
    }

    @JavascriptInterface
    override fun appviewTransactionEvent(json: String) {
        ualJsInterface.appviewTransactionEvent(json)
    }

    /**
     * Location selector requests go through the analytics delegate, not the fan-cookie one.
     */
    @JavascriptInterface
    override fun displayNativeLocationSelector() {
        ualJsInterface.displayNativeLocationSelector()
    }

    @JavascriptInterface
    override fun appviewShowSignIn() {
        ufcJsInterface.appviewShowSignIn()
    }

    @JavascriptInterface
    override fun appviewShowSignIn(json: String) {
        ufcJsInterface.appviewShowSignIn(json)
    }

    @JavascriptInterface
    override fun appviewGetLoginStatus() {
        ufcJsInterface.appviewGetLoginStatus()
    }

    @JavascriptInterface
    override fun appviewInitMFA(json: String) {
        ufcJsInterface.appviewInitMFA(json)
    }

    @JavascriptInterface
    override fun appviewUpdateLogin() {
        ufcJsInterface.appviewUpdateLogin()
    }

    /**
     * Passing null detaches both delegates, so later JavaScript calls reach no listener.
     */
    fun setListener(listener: UnifiedJsListener?) {
        ualJsInterface.setListener(listener)
        ufcJsInterface.setListener(listener)
        this.listener = listener
    }
}
