/*
 * Login calls that page JavaScript can make into the app; @JavascriptInterface exposes each to the
 * web view, and @Keep guards them against shrinking.
 */
package com.dranotix.mobile.discovery.login

import android.webkit.JavascriptInterface

import androidx.annotation.Keep

@Keep
interface IUnifiedFanCookiesJsInterface {
    @JavascriptInterface
    fun appviewShowSignIn()
    @JavascriptInterface
    fun appviewShowSignIn(json: String)
    @JavascriptInterface
    fun appviewGetLoginStatus()
    @JavascriptInterface
    fun appviewInitMFA(json: String)
    @JavascriptInterface
    fun appviewUpdateLogin()
}
