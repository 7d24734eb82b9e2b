/*
 * Holds one ticket's event, seat, order, delivery and status details.
 */
package com.dranotix.tickets.event_tickets

/**
 * Four fields are non-null strings. As a data class, equality and copy cover all nineteen
 * constructor properties.
 */
data class PSDKEventTicket(
        val mEventId: String?,
        val mEventCode: String?,
        val mEventName: String?,
        val mTicketId: String?,
        val mTicketType: String?,
        val mSeatLabel: String?,
        val mSectionLabel: String?,
        val mRowLabel: String?,
        val mOrderId: String?,
        val mOrderStatus: String?,
        val delivery: TmxEventTicketsResponseBody.Delivery?,
        val mDeliveryServiceType: String?,
        val mTransferStatus: String?,
        val mPurchaseDate: String?,
        val mOrderPurchaseDate: String,
        val mPrintStatus: String,
        val mPrintEligibility: String,
        val mOrderSource: String,
        val mEventCPRStatus: String?
)
