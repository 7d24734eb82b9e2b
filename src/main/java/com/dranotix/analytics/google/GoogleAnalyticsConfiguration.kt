/*
 * Holds one analytics hit and turns it into Measurement Protocol parameters through toHit; the
 * tracker sends that map unchanged.
 */
package com.dranotix.analytics.google

/**
 * What one analytics hit reports: the host app, the screen and flow, and the event, attraction and
 * venue shown; unset values are not sent.
 */
data class GoogleAnalyticsConfiguration(
    val appName: String? = null,
    val appInstallerId: String? = null,
    val appInstanceId: String? = null,
    val appID: String? = null,
    val screenName: ScreenName,
    val event: Event,
    val eventId: String? = null,
    val eventAttractionID: String? = null,
    val eventAttractionName: String? = null,
    val eventCategory: String? = null,
    val eventName: String? = null,
    val eventDate: String? = null,
    val venueName: String? = null,
    val eventVenueID: String? = null,
    val customerId: String? = null,
    val customLoginStatus: String? = null,
    val customAttributes: Map<String, String> = emptyMap(),
    val transactionId: String? = null,
    val transactionTotal: Double? = null,
    val product: Product? = null
) {
    /**
     * The hit as collection parameters: an event hit named after the screen and flow, the ids as
     * custom dimensions.
     */
    fun toHit(): Map<String, String> {
        // A linked map keeps insertion order; the screen name fills both "cd" and "ec", and the
        // flow name fills "ea".
        val hit = linkedMapOf(
            "v" to "1",
            "t" to "event",
            "cd" to screenName.value,
            "ec" to screenName.value,
            "ea" to event.value
        )
        // Optional values are skipped when null or blank. "el" takes eventName, or eventId only
        // when eventName is null, so eventName "" with eventId "42" sends no "el" at all.
        listOf(
            "an" to appName,
            "aiid" to appInstallerId,
            "cid" to appInstanceId,
            "aid" to appID,
            "el" to (eventName ?: eventId),
            "cd1" to eventId,
            "cd2" to eventAttractionID,
            "cd3" to eventAttractionName,
            "cd4" to eventCategory,
            "cd5" to eventDate,
            "cd6" to venueName,
            "cd7" to eventVenueID,
            "cd8" to customerId,
            "cd9" to customLoginStatus
        ).forEach { (key, value) ->
            if (!value.isNullOrBlank()) hit[key] = value
        }
        // Only null is checked for the transaction and product values, so blank strings here are
        // still sent.
        transactionId?.let { hit["ti"] = it }
        // Uses a Double's toString, so a total of 10.0 is sent as "10.0".
        transactionTotal?.let { hit["tr"] = it.toString() }
        // A product fills the first product slot only ("pr1" keys), plus the currency.
        product?.let {
            hit["pr1nm"] = it.getProductName()
            hit["pr1id"] = it.getProductId()
            hit["pr1qt"] = it.getProductQuantity().toString()
            hit["pr1pr"] = it.getProductBasePrice().toString()
            hit["cu"] = it.getProductCurrency()
        }
        // Custom attributes go in last, so a key such as "cd1" among them replaces the value set
        // above.
        hit.putAll(customAttributes)
        return hit
    }
}
