/*
 * Refreshes the view model's access token from the HOST auth source, or raises a login event when
 * no usable token exists.
 */
package com.dranotix.purchase.internal.ui.ticket

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.purchase.internal.util.Event
import logging.TraceLogger

suspend fun refreshTokenJsListener7(model: PurchaseViewModel) {
    TraceLogger.trace()
    val token = model.tmAuthentication.getToken(AuthSource.HOST)
    if (token == null || token.length == 0) {
        model.openLoginMutableLiveData.k(Event(Unit))
    } else {
        // The stored token comes from this second read; if it is null, an error Exception is sent
        // instead.
        val accessToken = model.tmAuthentication.getToken(AuthSource.HOST)
        if (accessToken != null) {
            model.setAccessToken(accessToken)
        } else {
            model.errorMutableLiveData.k(Exception("Error with refreshing access token"))
        }
    }
}
