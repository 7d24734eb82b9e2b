/*
 * Receives login calls from page JavaScript and forwards each, unchanged, to the current
 * UnifiedFanCookiesListener. The listener can be replaced or cleared at any time, and while it is
 * null every call is silently dropped. WebView runs these methods on its own background thread,
 * not the main thread.
 */
package com.dranotix.mobile.discovery.login

import android.webkit.JavascriptInterface

import androidx.annotation.Keep

@Keep
class UnifiedFanCookiesJsInterface constructor(listener: UnifiedFanCookiesListener): IUnifiedFanCookiesJsInterface {
    private var listener: UnifiedFanCookiesListener? = listener
    @JavascriptInterface
    override fun appviewShowSignIn(json: String) {
        listener?.onShowSignIn(json)
    }

    @JavascriptInterface
    override fun appviewShowSignIn() {
        listener?.onShowSignIn()
    }

    @JavascriptInterface
    override fun appviewGetLoginStatus() {
        listener?.onLoginStatusRequested()
    }

    @JavascriptInterface
    override fun appviewInitMFA(json: String) {
        listener?.onInitMFA(json)
    }

    @JavascriptInterface
    override fun appviewUpdateLogin() {
        listener?.onUpdateLogin()
    }

    /**
     * Passing null makes later JavaScript calls no-ops instead of reaching an old listener.
     */
    fun setListener(listener: UnifiedFanCookiesListener?) {
        this.listener = listener
    }
}
