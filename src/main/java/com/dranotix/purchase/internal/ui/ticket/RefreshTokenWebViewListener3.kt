/*
 * Refreshes the model's access token for the web view from the HOST auth source, falling back to a
 * login event when no token is held.
 */
package com.dranotix.purchase.internal.ui.ticket

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.purchase.internal.util.Event
import logging.TraceLogger

suspend fun refreshTokenWebViewListener3(model: PurchaseViewModel) {
    TraceLogger.trace()
    val token = model.tmAuthentication.getToken(AuthSource.HOST)
    // Null and empty tokens are treated alike; either one triggers the login event and skips the
    // refresh.
    if (token == null || token.length == 0) {
        model.openLoginMutableLiveData.k(Event(Unit))
    } else {
        val accessToken = model.tmAuthentication.getToken(AuthSource.HOST)
        if (accessToken != null) {
            model.setAccessToken(accessToken)
        } else {
            model.errorMutableLiveData.k(Exception("Error with refreshing access token"))
        }
    }
}
