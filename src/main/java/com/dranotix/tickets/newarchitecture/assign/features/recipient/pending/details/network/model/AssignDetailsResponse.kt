package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network.model

import jm.b_2

data class AssignDetailsResponse(
    @b_2("event_id")
    val eventId: String,
    @b_2("host_event_id")
    val hostEventId: String,
    @b_2("unique_id")
    val uniqueId: String,
    @b_2("archtics_event_code")
    val archticsEventCode: String,
    val name: String,
    val description: String,
    @b_2("ticket_count")
    val ticketCount: Int,
    @b_2("event_type_name")
    val eventTypeName: String,
    @b_2("event_date")
    val eventDate: EventDate,
    @b_2("event_image")
    val eventImage: EventImage?,
    @b_2("event_url")
    val eventUrl: String,
    @b_2("event_color")
    val eventColor: String,
    val venue: Venue,
    @b_2("host_order_ids")
    val hostOrderIds: List<String>,
    @b_2("host_orders")
    val hostOrders: List<String>,
    @b_2("host_event")
    val hostEvent: Boolean,
    @b_2("past_event")
    val pastEvent: Boolean,
    @b_2("is_large")
    val isLarge: Boolean,
    @b_2("series_master")
    val seriesMaster: Boolean,
    @b_2("series_child")
    val seriesChild: Boolean,
    @b_2("orders_api")
    val ordersApi: Boolean,
    @b_2("child_event_ids")
    val childEventIds: List<String>,
    @b_2("ret_enabled")
    val retEnabled: Boolean,
    @b_2("f2f_exchange_enabled")
    val f2fExchangeEnabled: Boolean,
    @b_2("streaming_event")
    val streamingEvent: Boolean,
    @b_2("secure_entry")
    val secureEntry: Boolean,
    val tickets: List<Ticket>,
    @b_2("event_images")
    val eventImages: List<Any>,
    @b_2("related_event_ids")
    val relatedEventIds: List<String>,
    @b_2("sportxr_event")
    val sportxrEvent: Boolean,
    @b_2("microflex_event")
    val microflexEvent: Boolean,
    @b_2("third_party_resale")
    val thirdPartyResale: Boolean,
    @b_2("encoded_host_order_ids")
    val encodedHostOrderIds: List<String>,
    @b_2("use_tmtt")
    val useTmtt: Boolean,
    @b_2("change_status")
    val changeStatus: String
)
