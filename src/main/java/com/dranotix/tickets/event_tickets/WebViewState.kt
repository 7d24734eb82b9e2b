/*
 * Closed set of two states, Open and Close, for web view events.
 */
package com.dranotix.tickets.event_tickets

sealed class WebViewState {
    data object Open : WebViewState()
    data object Close : WebViewState()
}
