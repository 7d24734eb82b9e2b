/*
 * Gson model of an event. Every field is nullable with a null default, so a key the reply omits
 * stays null and never causes a parse failure. Nested classes mirror the JSON objects.
 * @SerializedName maps JSON keys that differ from the Kotlin names, for example dates to
 * eventDatesResponse and _embedded to embeddedContainer. Renaming a Kotlin property is harmless,
 * but changing a SerializedName value stops that key from being read.
 */
package com.dranotix.discoveryapi

import com.google.gson.annotations.SerializedName
import com.dranotix.discoveryapi.models.DiscoveryAttractionDetailsResponse
import com.dranotix.discoveryapi.models.DiscoveryClassificationResponse
import com.dranotix.discoveryapi.models.DiscoveryImageResponse
import com.dranotix.discoveryapi.models.DiscoveryReferencesResponse

/**
 * An event as the Discovery API sends it (events/{id} and each item of an event search).
 */
data class DiscoveryEventDetailsResponse(
    val id: String? = null,
    val name: String? = null,
    val type: String? = null,
    val url: String? = null,
    val locale: String? = null,
    val domain: List<String>? = null,
    val info: String? = null,
    val pleaseNote: String? = null,
    val distance: Double? = null,
    val test: Boolean? = null,
    @SerializedName("active") val isActive: Boolean? = null,
    @SerializedName("visible") val isVisible: Boolean? = null,
    @SerializedName("discoverable") val isDiscoverable: Boolean? = null,
    val onSaleStatusCode: String? = null,
    val references: DiscoveryReferencesResponse? = null,
    @SerializedName("dates") val eventDatesResponse: EventDatesResponse? = null,
    @SerializedName("extensions") val eventExtensions: EventExtensionsResponse? = null,
    @SerializedName("visibility") val visibilityDateRange: PublicSalesResponse? = null,
    val sales: SalesResponse? = null,
    val priceRanges: List<PriceRangeResponse>? = null,
    val promoter: PromoterResponse? = null,
    val classifications: List<DiscoveryClassificationResponse>? = null,
    val images: List<DiscoveryImageResponse>? = null,
    @SerializedName("_embedded") val embeddedContainer: EmbeddedContainer? = null
) {
    /**
     * Start and end are separate optional objects, so an event may have a start with no end.
     */
    data class EventDatesResponse(
        val start: StartResponse? = null,
        val end: EndResponse? = null,
        val timezone: String? = null,
        val spanMultipleDays: Boolean? = null
    )

    /**
     * Date and time values stay strings in the format the reply sends; nothing here parses them.
     */
    data class StartResponse(
        val dateTime: String? = null,
        val localDate: String? = null,
        val localTime: String? = null,
        val dateTBA: Boolean? = null,
        val dateTBD: Boolean? = null,
        val timeTBA: Boolean? = null,
        val noSpecificTime: Boolean? = null
    )

    data class EndResponse(
        val dateTime: String? = null,
        val localDate: String? = null
    )

    data class EventExtensionsResponse(
        @SerializedName("ticketmaster") val discoveryTicketMasterExtension: TicketMasterExtension? = null
    )

    /**
     * Both settings are optional. Gson reads only the declared fields and ignores any other keys
     * inside.
     */
    data class TicketMasterExtension(
        val hostSettings: HostSettingsResponse? = null,
        val displaySettings: DisplaySettingsResponse? = null
    )

    data class HostSettingsResponse(
        val eventType: String? = null,
        val seriesMaster: Boolean? = null
    )

    /**
     * Holds one flag. A missing key yields null, not false, so callers must choose a default.
     */
    data class DisplaySettingsResponse(
        val isResaleSoftLanding: Boolean? = null
    )

    /**
     * PublicSalesResponse serves the public window, every presale and the event's visibility
     * range. Presale items may themselves be null, so callers must skip null entries.
     */
    data class SalesResponse(
        @SerializedName("public") val publicSales: PublicSalesResponse? = null,
        @SerializedName("presales") val preSalesDateRangeList: List<PublicSalesResponse?>? = null
    )

    data class PromoterResponse(
        val id: String? = null,
        val name: String? = null,
        val description: String? = null
    )

    /**
     * Related attractions and venues arrive under _embedded. Either list is null when the reply
     * lacks that key.
     */
    data class EmbeddedContainer(
        @SerializedName("attractions") val discoveryAttractionItemList: List<DiscoveryAttractionDetailsResponse>? = null,
        @SerializedName("venues") val discoveryVenueItemList: List<DiscoveryVenueDetailsResponse>? = null
    )
}
