/*
 * Singleton broadcasting web view state; webViewClosed emits Close to current collectors.
 */
package com.dranotix.tickets.event_tickets

import kotlinx.coroutines.flow.MutableSharedFlow

object WebViewStateFlow {
    /**
     * No replay, so emissions with no collector are lost.
     */
    private val _webViewState = MutableSharedFlow<WebViewState>()
    val webViewState = _webViewState

    suspend fun webViewClosed(){
        _webViewState.emit(WebViewState.Close)
    }
}
