/*
 * Routes a URL the purchase view does not handle. With no host token, it keeps the URL in
 * secureCheckoutUrl and requests login. Otherwise it applies the token and passes originalUrl to
 * the custom-tabs stream.
 */
package com.dranotix.purchase.internal.ui.ticket

import com.dranotix.authenticationsdk.AuthSource
import com.dranotix.purchase.internal.extension.isEventUrl
import com.dranotix.purchase.internal.util.Event
import java.net.URI

internal suspend fun PurchaseViewModel.handleUnsupportedUrl(url: URI, originalUrl: URI) {
    if (tmAuthentication.getToken(AuthSource.HOST).isNullOrEmpty()) {
        secureCheckoutUrl = url.toString()
        openLoginMutableLiveData.k(Event(Unit))
    } else {
        tmAuthentication.getToken(AuthSource.HOST)?.let { token ->
            setAccessToken(token)
        }
        openInCustomTabsMutableLiveData.j(Event(originalUrl.toString()))
        // Only non-event URLs also close the purchase flow.
        if (!originalUrl.isEventUrl()) {
            tmPurchaseNavigationListener?.onPurchaseClosed()
        }
    }
}
