package com.dranotix.tickets.eventlist

import com.google.gson.Gson
import com.dranotix.tickets.event_tickets.PSDKEventTicket
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket

/**
 * The ticket as the public SDK call (getOrderTickets) hands it out: the ticket type as the server
 * names it, and order fields the server left out as "".
 */
fun EventTicket.convertToPSDKEventTicket(): PSDKEventTicket = PSDKEventTicket(
    mEventId = mEventId,
    mEventCode = mEventCode,
    mEventName = mEventName,
    mTicketId = mTicketId,
    mTicketType = mTicketType?.let { Gson().toJson(it).trim('"') },
    mSeatLabel = mSeatLabel,
    mSectionLabel = mSectionLabel,
    mRowLabel = mRowLabel,
    mOrderId = mOrderId,
    mOrderStatus = mOrderStatus,
    delivery = mDelivery,
    mDeliveryServiceType = mDeliveryServiceType,
    mTransferStatus = mTransferStatus,
    mPurchaseDate = mPurchaseDate,
    mOrderPurchaseDate = mOrderPurchaseDate.orEmpty(),
    mPrintStatus = mPrintStatus.orEmpty(),
    mPrintEligibility = mPrintEligibility.orEmpty(),
    mOrderSource = mOrderSource.orEmpty(),
    mEventCPRStatus = mEventCPRStatus
)
