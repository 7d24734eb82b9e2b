/*
 * Combines the analytics and fan-cookie JavaScript bridges behind one object by delegating each
 * web call to one of two inner interfaces. Sign-in, login status, MFA and login update go to the
 * fan-cookie bridge, while add-to-cart, action, page view and transaction logging go to the
 * analytics bridge. Both inner bridges start with the listener given at construction, and
 * setListener keeps them in step.
 */
package com.dranotix.mobile.discovery.unified

import android.webkit.JavascriptInterface

import com.dranotix.mobile.discovery.analytics.IUnifiedAnalyticsJsInterface
import com.dranotix.mobile.discovery.analytics.UnifiedAnalyticsJsInterface
import com.dranotix.mobile.discovery.login.IUnifiedFanCookiesJsInterface
import com.dranotix.mobile.discovery.login.UnifiedFanCookiesJsInterface

open class UnifiedJsInterface private constructor(listener: UnifiedJsListener,
                                                  private val ualJsInterface: UnifiedAnalyticsJsInterface,
                                                  private val ufcJsInterface: UnifiedFanCookiesJsInterface) :
    IUnifiedAnalyticsJsInterface,
    IUnifiedFanCookiesJsInterface {

    /**
     * Builds both delegates from the same listener, so a UnifiedJsListener must be accepted as the
     * listener of each bridge.
     */
    constructor(listener: UnifiedJsListener) :
            this(listener,
                UnifiedAnalyticsJsInterface(listener),
                UnifiedFanCookiesJsInterface(listener))

    private var listener: UnifiedJsListener? = listener

    /**
     * Updates both delegates and this field together, so analytics and login calls are routed to
     * the same listener.
     */
    fun setListener(listener: UnifiedJsListener?) {
        ualJsInterface.setListener(listener)
        ufcJsInterface.setListener(listener)
        this.listener = listener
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
    override fun appviewAddToCartEvent(json: String) {
        ualJsInterface.appviewAddToCartEvent(json)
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
    override fun appviewLogAction(json: String) {
        ualJsInterface.appviewLogAction(json)
    }

    @JavascriptInterface
    override fun appviewLogPageView(json: String) {
        ualJsInterface.appviewLogPageView(json)
    }

    @JavascriptInterface
    override fun appviewTransactionEvent(json: String) {
        ualJsInterface.appviewTransactionEvent(json)
    }

    @JavascriptInterface
    override fun appviewUpdateLogin() {
        ufcJsInterface.appviewUpdateLogin()
    }
}
