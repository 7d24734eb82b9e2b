/*
 * Declares the analytics calls the SDK makes: login and logout, account and event details, posting
 * and transfer steps, barcode rendering and secure-view refresh, device info, screenshots, clock
 * changes and NTP sync, entry method and ticket details.
 */
package com.dranotix.tickets.eventanalytic

import com.dranotix.tickets.login.TMLoginApi

/**
 * The SDK's analytics calls; [TmxProxyAnalyticsApi] queues them and sends them in batches.
 */
interface AnalyticsApi {
    fun trackLogin(type: TMLoginApi.BackendName, teamClientId: String, success: Boolean)

    fun trackLogout(email: String, backendName: TMLoginApi.BackendName)

    fun trackAccountDetails(accountDetails: AnalyticsConstants.AccountDetails)

    fun trackEventDetails(eventDetails: AnalyticsConstants.EventDetails)

    fun trackPostingInitiated(postingDetails: AnalyticsConstants.PostingDetails)

    fun trackPostingEdit(postingDetails: AnalyticsConstants.PostingDetails)

    fun trackWallet(eventId: String)

    fun trackTransferInit(ticketsNumber: Int)

    fun trackTransferCancel(ticketsNumber: Int)

    fun trackPostingCancelled(ticketsNumber: Int, postingId: String)

    /**
     * isFirstTime tells a first render of the barcode apart from later ones; both ids may be null.
     */
    fun renderBarcode(isFirstTime: Boolean, ticketId: String?, eventId: String?)

    fun trackSecureViewNotRefreshed()

    fun trackDevice()

    fun screenshotTaken()

    fun trackDatetimeChanged()

    /**
     * Carries the server pool, whether the sync succeeded, whether the network was reachable, and
     * the measured clock offset.
     */
    fun trackNtpTimeSync(serverPool: String, syncSucceeded: Boolean, hasNetworkAccess: Boolean, offset: Long)

    fun trackEntryMethod(eventId: String, entryType: AnalyticsConstants.EntryType)

    fun trackTicketDetails(eventId: String)

    /**
     * These four calls control how tracked events are delivered and stored rather than tracking
     * anything.
     */
    fun forceSend()

    fun clearCache()

    fun setApiKey(consumerKey: String)

    fun setBatchSize(batchSize: Int)
}
