/*
 * Callbacks the app implements to handle login requests arriving from page JavaScript.
 */
package com.dranotix.mobile.discovery.login

import androidx.annotation.Keep

@Keep
interface UnifiedFanCookiesListener {
    fun onShowSignIn(json: String)
    fun onShowSignIn()
    fun onLoginStatusRequested()
    fun onInitMFA(json: String)
    fun onUpdateLogin()
}
