/*
 * Declares the sign-in, login-status, MFA and login-update calls that page JavaScript can make;
 * @Keep retains the names JavaScript calls.
 */
package com.dranotix.prepurchase.login

import android.webkit.JavascriptInterface
import androidx.annotation.Keep

@Keep
internal interface IUnifiedFanCookiesJsInterface {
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
