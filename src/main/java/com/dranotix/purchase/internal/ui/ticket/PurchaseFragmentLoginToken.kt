/*
 * Fetches the host auth token and reports it to the view model as a login success.
 */
package com.dranotix.purchase.internal.ui.ticket

import com.dranotix.authenticationsdk.AuthSource

internal suspend fun PurchaseFragment.fetchLoginToken() {
    val loginToken = tmAuthentication.getToken(AuthSource.HOST)
    // A null token is passed on as an empty string.
    purchaseViewModel.onLoginSuccess(loginToken ?: "")
}
