/*
 * Prepares checkout authentication. A missing or empty host token sends a login Event; otherwise
 * the token goes to setAccessToken, and a null result sends an error instead.
 */
package com.dranotix.purchase.internal.ui.ticket

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.purchase.internal.util.Event

internal suspend fun PurchaseViewModel.handleUrlForCheckout() {
    if (tmAuthentication.getToken(AuthSource.HOST).isNullOrEmpty()) {
        openLoginMutableLiveData.k(Event(Unit))
    } else {
        tmAuthentication.getToken(AuthSource.HOST)?.let {
            setAccessToken(it)
        } ?: run {
            errorMutableLiveData.k(Exception("Error with refreshing access token"))
        }
    }
}
