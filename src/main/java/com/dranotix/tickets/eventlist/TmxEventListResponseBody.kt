/*
 * Models the JSON body of an event list response and parses it with Gson. fromJson builds the
 * whole tree in one pass: the body holds a self link, alert messages and a list of TmEvent, and
 * each event nests its date, image, venue with address and geolocation, host orders, attraction,
 * promoter branding, health check and ticket management. After Gson fills the events, fromJson
 * sets each event's member id filter from its event_source where the response left it empty, so
 * callers should parse through fromJson rather than calling Gson on these classes directly. The
 * nested types are Serializable with fixed serialVersionUIDs, so their instances can pass through
 * Java serialization.
 */
package com.dranotix.tickets.eventlist

import com.dranotix.tickets.common.TmxAlertMessageResponseObject
import com.google.gson.GsonBuilder
import java.io.Serializable
import com.google.gson.annotations.SerializedName

/**
 * Parsed only through fromJson. The SerializedName names must match the server's field names exactly,
 * because a renamed key quietly leaves its property at the default.
 */
data class TmxEventListResponseBody internal constructor(
    @SerializedName("_links")
    var mLink: Link? = null,
    @SerializedName("events")
    var mEvents: List<TmEvent>? = null,
    @SerializedName("alert_messages")
    var alertMessages: List<TmxAlertMessageResponseObject>? = null
) {
    /**
     * Never null. A response without an events key, or with events set to null, gives an empty
     * list, so callers can iterate without a null check.
     */
    val events: List<TmEvent> get() = mEvents ?: listOf()

    /**
     * Holds only the self href, and the same type serves both the body's _links and each event's
     * _links.
     */
    data class Link(
        @SerializedName("self")
        var mSelf: Self? = null
    ) : Serializable {
        data class Self(
            @SerializedName("href")
            var mHref: String? = null
        ) : Serializable {
            companion object {
                /**
                 * A private const in a companion object becomes a private static final field on
                 * the enclosing class, which is where Java serialization looks for
                 * serialVersionUID. Keeping the number fixed lets instances serialized earlier
                 * still deserialize after compatible changes to the class.
                 */
                private const val serialVersionUID = 483512842904274L
            }
        }

        companion object {
            private const val serialVersionUID = 483512842904273L
        }
    }

    /**
     * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor
     * that Gson can use before it fills fields. A key missing from the JSON then keeps its
     * default: disableAddOn stays true and every count stays 0. Properties without SerializedName,
     * such as mTransferSentCount, mColor and eventId, are matched by Gson under their own field
     * names. Because almost everything is a constructor property, equals, hashCode and copy cover
     * the parsed values and any later changes to them.
     */
    data class TmEvent(
        @JvmField
        @SerializedName("event_id")
        var mArchticsEventId: String? = null,
        @JvmField
        @SerializedName("host_event_id")
        var mHostEventId: String? = null,
        @JvmField
        @SerializedName("safetix_id")
        val deviceBindingId: String? = null,
        @JvmField
        @SerializedName("unique_id")
        var tapEventId: String? = null,
        @SerializedName("archtics_event_code")
        var mArchticsEventCode: String? = null,
        @SerializedName("description")
        var mDescription: String? = null,
        @JvmField
        @SerializedName("event_code")
        var mEventCode: String? = null,
        @SerializedName("event_type_name")
        var mEventTypeName: String? = null,
        @SerializedName("name")
        var mName: String? = null,
        @JvmField
        @SerializedName("host_order_ids")
        var mHostOrderIds: List<String>? = null,
        @JvmField
        @SerializedName("host_orders")
        var mHostOrders: List<HostOrder>? = null,
        @SerializedName("past_event")
        val mPastEvent: Boolean = false,
        @SerializedName("hostOrderModel")
        var mHostOrderModel: String? = null,
        @SerializedName("_large")
        var mLarge: String? = null,
        @SerializedName("_links")
        var mLink: Link? = null,
        @JvmField
        @SerializedName("event_date")
        var mEventDate: EventDate? = null,
        @SerializedName("event_image")
        var mEventImage: EventImage? = null,
        @SerializedName("venue")
        var mVenue: Venue? = null,
        @JvmField
        @SerializedName("attraction")
        var mAttraction: Attraction? = null,
        @JvmField
        @SerializedName("event_status")
        var mEventStatus: String? = null,
        @JvmField
        @SerializedName("third_party_resale")
        var mThirdPartyResale: Boolean = false,
        @SerializedName("f2f_exchange_enabled")
        var mF2FExchangeEnabled: Boolean = false,
        @SerializedName("series_master")
        var seriesMaster: Boolean = false,
        @SerializedName("series_child")
        var seriesChild: Boolean = false,
        @JvmField
        @SerializedName("count_ticket")
        var mTicketCount: Int = 0,
        @SerializedName("ticket_count")
        var mTicketCountForInAppTransfer: Int = 0,
        @JvmField
        @SerializedName("count_transfer")
        var mTransferCount: Int = 0,
        @JvmField
        @SerializedName("count_resale_sold")
        var mResaleSoldCount: Int = 0,
        @JvmField
        @SerializedName("count_transfer-complete")
        var mTransferCompleteCount: Int = 0,
        @JvmField
        var mTransferSentCount: Int = 0,
        @JvmField
        @SerializedName("count_resale")
        var mResaleCount: Int = 0,
        @JvmField
        @SerializedName("last_update")
        var lastUpdate: Long = 0,
        @SerializedName("canBeTransfered")
        var canBeTransfered: String? = null,
        @SerializedName("canBeSold")
        var canBeSold: String? = null,
        @SerializedName("streaming_event")
        var streamingEvent: Boolean = false,
        @JvmField
        @SerializedName("promoter_branding")
        var mPromoterBranding: PromoterBranding? = null,
        @JvmField
        @SerializedName("health_check")
        var mHealthCheck: HealthCheck? = null,
        @JvmField
        @SerializedName("use_tmtt")
        var useTmtt: Boolean = false,
        @JvmField
        @SerializedName("ticket_management")
        var ticketManagement: TicketManagement? = null,
        @JvmField
        @SerializedName("sportxr_event")
        var isSportXREvent: Boolean = false,
        @SerializedName("change_status")
        var mChangeStatus: String? = null,
        private val archticsEventId: String? = null,
        @JvmField
        var mColor: String? = null,
        @JvmField
        var eventId: String? = null,
        @JvmField
        var hasAddToPhoneBannerShown: Boolean = false,
        @SerializedName("is_large")
        var isLarge: Boolean = false,
        @SerializedName("ret_enabled")
        var retEnabled: Boolean = false,
        @SerializedName("event_source")
        var source: EventSource? = null,
        @SerializedName("host_event")
        var hostEvent: Boolean = false,
        @SerializedName("orders_api")
        var ordersApi: Boolean = false,
        @SerializedName("disable_add_on")
        var disableAddOn: Boolean = true
    ) : Serializable {

        // Declared outside the constructor, so it isn't part of equals, hashCode, toString or
        // copy. It is set from source in init and again by fromJson after parsing, unless the
        // response gave one, and is not read from the constructor.
        @JvmField
        @SerializedName("member_id_filter")
        var memberIdFilter: String?

        init {
            // memberIdFilterFor never gives null, so the filter is never null after construction.
            memberIdFilter = memberIdFilterFor(source)
        }

        // Read-only views over the parsed fields. eventOrderIds swaps a missing host_order_ids for
        // an empty list, while venue, hostOrders and the others pass null through.
        val eventName get() = mName
        val eventOrderIds get() = mHostOrderIds ?: listOf()

        val venue get() = mVenue

        val hostEventId get() = mHostEventId
        val hostOrders get() = mHostOrders
        val eventCode get() = mEventCode
        val eventDate get() = mEventDate
        val eventImage get() = mEventImage
        val eventStatus get() = mEventStatus
        val ticketCountForInAppTransfer get() = mTicketCountForInAppTransfer
        val isPastEvent get() = mPastEvent
        val isF2FExchangeEnabled get() = mF2FExchangeEnabled
        val isSeriesChild get() = seriesChild
        val isStreamingEvent get() = streamingEvent

        // The count setters write constructor properties, so changing a count also changes equals
        // and hashCode. An event held in a hash-based collection should not be changed in place.
        var ticketCount: Int
            get() = mTicketCount
            set(value) {
                mTicketCount = value
            }

        var transferCount: Int
            get() = mTransferCount
            set(value) {
                mTransferCount = value
            }

        var resaleSoldCount: Int
            get() = mResaleSoldCount
            set(value) {
                mResaleSoldCount = value
            }

        var transferCompleteCount: Int
            get() = mTransferCompleteCount
            set(value) {
                mTransferCompleteCount = value
            }

        // The backing field has no SerializedName, so Gson fills it only from a JSON key named
        // mTransferSentCount; otherwise it stays 0 until it is set here.
        var transferSentCount: Int
            get() = mTransferSentCount
            set(value) {
                mTransferSentCount = value
            }

        var resaleCount: Int
            get() = mResaleCount
            set(value) {
                mResaleCount = value
            }

        // Returns the value parsed from event_id, not the private archticsEventId constructor
        // property.
        fun getArchticsEventId() = mArchticsEventId

        // Returns the value parsed from unique_id.
        fun getTapEventId() = tapEventId

        // With @JvmField no setter is generated for lastUpdate, so this function can supply
        // setLastUpdate without a JVM signature clash.
        fun setLastUpdate(lastUpdate: Long) {
            this.lastUpdate = lastUpdate
        }

        // The server sends this flag as a string. Null or empty means allowed; otherwise only
        // "true" in any letter case gives true, so "TRUE" is true while "yes" or "1" is false.
        fun canBeSold(): Boolean {
            return if (canBeSold.isNullOrEmpty()) true
            else canBeSold!!.toBoolean()
        }

        // Uses the same rule as canBeSold, applied to canBeTransfered, so a missing value also
        // means allowed.
        fun canBeTransfered(): Boolean {
            return if (canBeTransfered.isNullOrEmpty()) true
            else canBeTransfered!!.toBoolean()
        }

        companion object {
            private const val serialVersionUID = 483512842904272L
        }
    }

    /**
     * The constructor is internal, so code outside this module cannot call it directly and gets
     * Attraction instances from parsing.
     */
    data class Attraction internal constructor(
        @JvmField @SerializedName("name") var mName: String? = null,
        @SerializedName("type") var mType: String? = null,
        @JvmField @SerializedName("id") var mId: String? = null,
        @SerializedName("test") var mTest: Boolean = false,
        @SerializedName("url") var mUrl: String? = null,
        @SerializedName("locale") var mLocale: String? = null
    ) : Serializable {
        companion object {
            private const val serialVersionUID = 483512842903216433L
        }
    }

    /**
     * Dates and times are kept as the raw strings from the response, with no parsing or time zone
     * conversion here. mDisplayDateTime starts as "" rather than null, so a response without
     * display_datetime leaves it empty.
     */
    data class EventDate(
        @JvmField
        @SerializedName("multi_day")
        var mIsMultiDayEvent: Boolean = false,
        @JvmField
        @SerializedName("datetime")
        var mDateTime: String? = null,
        @JvmField
        @SerializedName("endDatetime")
        var mEndDateTime: String? = null,
        @JvmField
        @SerializedName("date")
        var mDate: String? = null,
        @JvmField
        @SerializedName("endDate")
        var mEndDate: String? = null,
        @JvmField
        @SerializedName("time")
        var mTime: String? = null,
        @JvmField
        @SerializedName("endTime")
        var mEndTime: String? = null,
        @JvmField
        @SerializedName("has_date_override")
        var mHasDateOverride: Boolean = false,
        @JvmField
        @SerializedName("has_time_override")
        var mHasTimeOverride: Boolean = false,
        @JvmField
        @SerializedName("duration")
        var mDuration: Long = 0,
        @JvmField
        @SerializedName("timezone")
        var mTimeZone: String? = null,
        @JvmField
        @SerializedName("status")
        var mStatus: String? = null,
        @JvmField
        @SerializedName("datetime_utc")
        var mDateTimeUtc: String? = null,
        @JvmField
        @SerializedName("endDatetime_utc")
        var mEndDatetimeUtc: String? = null,
        @JvmField
        @SerializedName("datetime_offset")
        var mDateTimeOffset: String? = null,
        @JvmField
        @SerializedName("endDatetime_offset")
        var mEndDateTimeOffset: String? = null,
        @JvmField
        @SerializedName("endApproximate")
        var endApproximate: Boolean = false,
        @JvmField
        @SerializedName("date_override_text")
        var mDateOverrideText: String? = null,
        @JvmField
        @SerializedName("time_override_text")
        var mTimeOverrideText: String? = null,
        @JvmField
        @SerializedName("display_datetime")
        var mDisplayDateTime: String? = ""
    ) : Serializable {
        companion object {
            private const val serialVersionUID = 483512842904275L
        }
    }

    /**
     * Height and width stay 0 when the response omits them, and the other fields stay null.
     */
    data class EventImage internal constructor(
        @SerializedName("height")
        var mHeight: Int = 0,
        @SerializedName("width")
        var mWidth: Int = 0,
        @SerializedName("image_id")
        var mImageId: String? = null,
        @SerializedName("name")
        var mName: String? = null,
        @SerializedName("url")
        var eventImageUrl: String? = null

    ) : Serializable {
        companion object {
            private const val serialVersionUID = 483512842904276L
        }
    }

    data class Venue constructor(
        @SerializedName("name")
        var venueName: String? = null,
        @JvmField
        @SerializedName("timezone")
        var mTimeZone: String? = null,
        @SerializedName("venue_id")
        var venueId: String? = null,
        @SerializedName("address")
        var address: Address? = null,
        @SerializedName("geolocation")
        var geoLocation: GeoLocation? = null
    ) : Serializable {

        /**
         * Computed from address on each read, so it follows later changes to address. Null
         * parts print as "null": a city of "Austin", a null region and a country of "US" give
         * "Austin null US". With no address at all the result is "".
         */
        fun getVenueAddress(): String? = address?.let { address ->
            listOf(address.mCity, address.mRegion, address.country).joinToString(" ")
        } ?: ""

        /**
         * The constructor order is city, country, region, so positional construction must follow
         * that order rather than the city, region, country order that getVenueAddress prints.
         */
        data class Address(
            @SerializedName("city")
            var mCity: String? = null,
            @SerializedName("country")
            var country: String? = null,
            @SerializedName("region")
            var mRegion: String? = null,
            @SerializedName("line1")
            var line1: String? = null,
            @SerializedName("postal_code")
            var postalCode: String? = null
        ) : Serializable {
            companion object {
                private const val serialVersionUID = 483512842904278L
            }
        }

        /**
         * Latitude and longitude default to 0 when absent, so a present geolocation without
         * coordinates reads as 0,0. Altitude stays a string as received.
         */
        data class GeoLocation(
            @SerializedName("altitude")
            var mAltitude: String? = null,
            @SerializedName("latitude")
            var latitude: Float = 0f,
            @SerializedName("longitude")
            var longitude: Float = 0f
        ) : Serializable {
            companion object {
                private const val serialVersionUID = 483512842904279L
            }
        }

        companion object {
            private const val serialVersionUID = 483512842904277L
        }
    }

    /**
     * Every field is an optional string taken straight from the response; nothing here picks which
     * id to show.
     */
    data class HostOrder(
        @JvmField
        @SerializedName("order_id")
        var mOrderId: String? = null,
        @JvmField
        @SerializedName("display_order_id")
        var mDisplayOrderId: String? = null,
        @JvmField
        @SerializedName("legacy_order_id")
        var mLegacyOrderId: String? = null,
        @JvmField
        @SerializedName("encoded_order_id")
        var mEncodedOrderId: String? = null,
        @SerializedName("order_status")
        var mOrderStatus: String? = null,
        @SerializedName("order_number")
        var mOrderNumber: String? = null
    ) : Serializable {
        companion object {
            private const val serialVersionUID = 4835128422848216433L
        }
    }

    /**
     * Holds up to three logo URLs and a color string, each null when the response omits it.
     */
    data class PromoterBranding(
        @JvmField
        @SerializedName("branded_logo_url_1")
        var brandedUrl1: String? = null,
        @JvmField
        @SerializedName("branded_logo_url_2")
        var brandedUrl2: String? = null,
        @JvmField
        @SerializedName("branded_logo_url_3")
        var brandedUrl3: String? = null,
        @JvmField
        @SerializedName("color")
        var color: String? = null
    ) : Serializable {
        companion object {
            private const val serialVersionUID = 483512842904280L
        }
    }

    /**
     * Holds text and icon fields for the event's health check, copied from the response as given.
     */
    data class HealthCheck(
        @JvmField
        @SerializedName("provider")
        var mProvider: String? = null,
        @JvmField
        @SerializedName("small_icon")
        var mSmallIcon: String? = null,
        @JvmField
        @SerializedName("large_icon")
        var mLargeIcon: String? = null,
        @JvmField
        @SerializedName("summary")
        var mSummary: String? = null,
        @JvmField
        @SerializedName("description")
        var mDescription: String? = null,
        @JvmField
        @SerializedName("learn_more_url")
        var mLearnMoreUrl: String? = null
    ) : Serializable {
        companion object {
            private const val serialVersionUID = 483512842904281L
        }
    }

    /**
     * manageUrl is non-null with a default of "", and manageEnabled defaults to false, so an
     * object without these keys reports management as disabled with an empty URL.
     */
    data class TicketManagement(
        @JvmField
        @SerializedName("url")
        var manageUrl: String = "",
        @JvmField
        @SerializedName("enabled")
        var manageEnabled: Boolean = false
    ) : Serializable {
        companion object {
            private const val serialVersionUID = 483512842904282L
        }
    }

    /**
     * MEMBER_ID_FOR_HOST and MEMBER_ID_FOR_MFX are the two values memberIdFilterFor can give
     * besides the empty string. They are public, so other code can compare an event's
     * memberIdFilter against them.
     */
    companion object {
        private const val KEY_NAME = "name"
        const val MEMBER_ID_FOR_HOST = "*HOST*"
        const val MEMBER_ID_FOR_MFX = "*MICROFLEX*"

        /**
         * Only HOST, SPORTXR and ARCHTICS map to the host filter and MICROFLEX to its own filter;
         * any other source, including a null one, gives an empty string.
         */
        private fun memberIdFilterFor(source: EventSource?) = when (source) {
            // Three sources share the host filter, so a SPORTXR event, for example, gets "*HOST*".
            EventSource.HOST, EventSource.SPORTXR, EventSource.ARCHTICS -> MEMBER_ID_FOR_HOST
            EventSource.MICROFLEX -> MEMBER_ID_FOR_MFX
            else -> ""
        }

        @JvmStatic
        fun fromJson(response: String): TmxEventListResponseBody {
            // A new Gson with default settings maps keys by SerializedName or by field name and
            // ignores unknown keys. Malformed JSON makes it throw a JsonSyntaxException, and empty
            // input yields a null body, which skips the loop below.
            val body = GsonBuilder().create().fromJson(response, TmxEventListResponseBody::class.java)
            // The filter set in TmEvent's init cannot reflect the parsed source, because Gson
            // writes source only after the object exists, so it is derived again here. For
            // example, an event whose source parsed as MICROFLEX and that has no member_id_filter
            // ends with "*MICROFLEX*", while one with member_id_filter "ABC" keeps "ABC".
            body?.mEvents?.forEach { event ->
                // A member_id_filter given in the response is kept.
                if (event.memberIdFilter.isNullOrEmpty()) event.memberIdFilter = memberIdFilterFor(event.source)
            }
            return body
        }
    }
}
