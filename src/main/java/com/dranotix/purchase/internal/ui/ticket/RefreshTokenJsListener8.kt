/*
 * Runs the same HOST-token refresh: a missing or empty token opens login, otherwise the token is
 * read again and stored as the access token.
 */
package com.dranotix.purchase.internal.ui.ticket

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.purchase.internal.util.Event
import logging.TraceLogger

suspend fun refreshTokenJsListener8(model: PurchaseViewModel) {
    TraceLogger.trace()
    val token = model.tmAuthentication.getToken(AuthSource.HOST)
    if (token == null || token.length == 0) {
        model.openLoginMutableLiveData.k(Event(Unit))
    } else {
        // If this second read is null, an error Exception is sent rather than setting the token.
        val accessToken = model.tmAuthentication.getToken(AuthSource.HOST)
        TraceLogger.trace()
        if (accessToken != null) {
            model.setAccessToken(accessToken)
        } else {
            model.errorMutableLiveData.k(Exception("Error with refreshing access token"))
        }
    }
}
