/*
 * Holds a member id, a smart-queue flag and extra properties as one immutable value.
 */
package com.dranotix.purchase.internal.ui.ticket.entity

internal data class MFADetails(
    val memberId: String,
    val fromSmartQueue: Boolean,
    val additionalProperties: Map<String, Any>,
)
