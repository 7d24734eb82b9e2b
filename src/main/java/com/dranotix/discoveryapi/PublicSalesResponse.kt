/*
 * Gson model of a sale window. Start and end times stay strings, and any field may be null.
 */
package com.dranotix.discoveryapi

data class PublicSalesResponse(
    val name: String? = null,
    val startDateTime: String? = null,
    val endDateTime: String? = null,
    val startTBD: Boolean? = null,
    val url: String? = null,
    val description: String? = null
)
