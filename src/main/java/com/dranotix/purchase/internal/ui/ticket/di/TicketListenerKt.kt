/*
 * Binds the ticket web view listener and JavaScript interface to their implementations as
 * factories, so each injection builds a new object with constructor arguments resolved from the
 * container.
 */
package com.dranotix.purchase.internal.ui.ticket.di

import com.dranotix.purchase.internal.ui.ticket.javascriptinterface.TicketJavaScriptInterface
import com.dranotix.purchase.internal.ui.ticket.javascriptinterface.TicketJavaScriptInterfaceImpl
import com.dranotix.purchase.internal.ui.ticket.javascriptinterface.TicketWebViewListener
import com.dranotix.purchase.internal.ui.ticket.javascriptinterface.TicketWebViewListenerImpl
import org.koin.dsl.module

internal val ticketListenerModule = module {
    factory<TicketWebViewListener> { TicketWebViewListenerImpl( get(), get() ) }
    factory<TicketJavaScriptInterface> { TicketJavaScriptInterfaceImpl( get() ) }
}
