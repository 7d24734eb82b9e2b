/*
 * Locale-tagged replacement label text, with a flag that marks the label as suppressed.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network.model

data class LabelOverride(
    val suppressed: Boolean,
    val locale: String,
    val value: String
)
