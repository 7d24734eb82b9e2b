/*
 * Gives the suppression flag, locale and replacement value that override a section, row or seat
 * label.
 */
package com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model

import java.io.Serializable

data class LabelOverride(
    val suppressed: Boolean,
    val locale: String,
    val value: String
): Serializable {

    companion object {
        private const val serialVersionUID: Long = -8L
    }
}
