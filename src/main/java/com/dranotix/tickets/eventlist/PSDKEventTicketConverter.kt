package com.dranotix.tickets.eventlist

import com.dranotix.tickets.event_tickets.PSDKEventTicket
import com.dranotix.tickets.event_tickets.TmxEventTicketsResponseBody.EventTicket

/**
 * The ticket as the public SDK call (getOrderTickets) hands it out; order fields the server left
 * out become "".
 */
fun EventTicket.convertToPSDKEventTicket(): PSDKEventTicket = PSDKEventTicket(
    mEventId = mEventId,
    mEventCode = mEventCode,
    mEventName = mEventName,
    mTicketId = mTicketId,
    mTicketType = mTicketType?.name,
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
