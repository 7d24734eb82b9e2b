package com.dranotix.discoveryapi.models

import kotlinx.parcelize.Parcelize

/**
 * An event as the Discovery API describes it, mapped by EventMapper; every field may be missing.
 */
@Parcelize
data class DiscoveryEvent(
    override val discoveryID: String? = null,
    override val name: String? = null,
    override val hostID: String? = null,
    val startDate: String? = null,
    val localStartDate: String? = null,
    val localStartTime: String? = null,
    val endDate: String? = null,
    val localEndDate: String? = null,
    val timezone: String? = null,
    val spanMultipleDays: Boolean? = null,
    val dateTBA: Boolean? = null,
    val dateTBD: Boolean? = null,
    val timeTBA: Boolean? = null,
    val noSpecificTime: Boolean? = null,
    override val isActive: Boolean? = null,
    val isVisible: Boolean? = null,
    override val isDiscoverable: Boolean? = null,
    val isTestEvent: Boolean? = null,
    val onSaleStatusCode: String? = null,
    override val type: String? = null,
    val hostEventType: String? = null,
    val seriesMaster: Boolean? = null,
    val domain: List<String>? = null,
    val locale: String? = null,
    val info: String? = null,
    val pleaseNote: String? = null,
    override val shareURL: String? = null,
    val isResaleSoftLanding: Boolean? = null,
    val distance: Double? = null,
    val visibilityDateRange: DiscoveryDateRange? = null,
    val publicSaleDateRange: DiscoveryDateRange? = null,
    val preSaleDateRangeList: List<DiscoveryDateRange>? = null,
    val priceRangeList: List<DiscoveryPriceRange>? = null,
    val promoter: DiscoveryPromoter? = null,
    val classificationList: List<DiscoveryClassification>? = null,
    override val imageMetadataList: List<DiscoveryImageMetadata>? = null,
    val attractions: List<DiscoveryAttraction>? = null,
    val venues: List<DiscoveryVenue>? = null,
    // Set by prepurchase for an event the web page opens (its id and country as the page gives them).
    val eventID: String? = null,
    val countryCode: String? = null
) : DiscoveryAbstractEntity(
    discoveryID,
    hostID,
    name,
    isActive,
    isDiscoverable,
    type,
    null,
    imageMetadataList,
    shareURL
)
