/*
 * Wires ten ticket URL handlers into a single chain and exposes its head. Callers pass callbacks
 * through setUpListeners and event data through setUpData. setupHandlers links each handler to the
 * next, and shouldHandle then runs a URI through that chain, starting at unsupportedUrlHandler.
 */
package com.dranotix.purchase.internal.usecase.ticket

import com.dranotix.discoveryapi.models.DiscoveryEvent
import com.dranotix.purchase.listener.TMPurchaseNavigationListener
import java.net.URI
import java.net.URISyntaxException

internal class TicketUrlHandlers constructor(
    private val unsupportedUrlHandler: TicketUnsupportedUrlHandler,
    private val artistUrlHandler: TicketArtistUrlHandler,
    private val checkoutUrlHandler: TicketCheckoutUrlHandler,
    private val defaultUrlHandler: TicketDefaultUrlHandler,
    private val eventDetailsPageUrlHandler: TicketEventDetailsPageUrlHandler,
    private val liveNationStreamUrlHandler: TicketLiveNationStreamUrlHandler,
    private val microSiteUrlHandler: TicketMicroSiteUrlHandler,
    private val queueUrlHandler: TicketQueueUrlHandler,
    private val venueUrlHandler: TicketVenueUrlHandler,
    private val vfAppNotSupportedUrlHandler: TicketVFAppNotSupportedUrlHandler
) {

    /**
     * Each callback reaches only the handlers it is passed to here. The micro-site, artist, venue
     * and VF app handlers get none, and handleUrlForQueue goes to both the queue handler and the
     * event-details handler.
     */
    fun setUpListeners(
        handleUrlForCheckout: (URI) -> Unit,
        handleUrlForLiveNationStream: (URI) -> Unit,
        handleUrlForDefaultUseCase: (URI) -> Unit,
        handleUrlForQueue: (URI) -> Unit,
        handleSupportedUrl: (URI) -> Unit
    ) {
        liveNationStreamUrlHandler.setUpListener(handleUrlForLiveNationStream)
        checkoutUrlHandler.setUpListeners(handleUrlForCheckout)
        defaultUrlHandler.setUpListener(handleUrlForDefaultUseCase)
        queueUrlHandler.setUpListener(handleUrlForQueue)
        eventDetailsPageUrlHandler.setUpListener(handleUrlForQueue)
        unsupportedUrlHandler.setUpListener(handleSupportedUrl)
    }

    /**
     * Only the artist and venue handlers receive the event and the navigation listener, and either
     * value may be null.
     */
    fun setUpData(
        eventDetails: DiscoveryEvent?,
        tmPurchaseNavigationListener: TMPurchaseNavigationListener?
    ) {
        artistUrlHandler.setUpData(eventDetails, tmPurchaseNavigationListener)
        venueUrlHandler.setUpData(eventDetails, tmPurchaseNavigationListener)
    }

    /**
     * Fixes the order in which checks run: unsupported, event details, checkout, queue,
     * micro-site, artist, venue, stream, VF app, then default. The handlers shown here forward an
     * unclaimed URI to the one linked after them, so this order decides which check sees a URI
     * first.
     */
    fun setupHandlers() {
        unsupportedUrlHandler.nextHandler(eventDetailsPageUrlHandler)
        eventDetailsPageUrlHandler.nextHandler(checkoutUrlHandler)
        checkoutUrlHandler.nextHandler(queueUrlHandler)
        queueUrlHandler.nextHandler(microSiteUrlHandler)
        microSiteUrlHandler.nextHandler(artistUrlHandler)
        artistUrlHandler.nextHandler(venueUrlHandler)
        venueUrlHandler.nextHandler(liveNationStreamUrlHandler)
        liveNationStreamUrlHandler.nextHandler(vfAppNotSupportedUrlHandler)
        vfAppNotSupportedUrlHandler.nextHandler(defaultUrlHandler)
    }

    /**
     * The result depends on setupHandlers having linked the chain first. A URISyntaxException
     * raised inside the chain reaches the caller.
     */
    @Throws(URISyntaxException::class)
    fun shouldHandle(uri: URI) = unsupportedUrlHandler.shouldHandle(uri)
}
