/*
 * Callbacks for login updates, sign-in, login status and MFA; @Keep protects them from shrinking.
 */
package com.dranotix.foundation

import androidx.annotation.Keep

@Keep
interface UnifiedFanCookiesListener {

    fun onUpdateLogin()

    fun onShowSignIn(json: String)

    fun onShowSignIn()

    fun onLoginStatusRequested()

    fun onInitMFA(json: String)
}
