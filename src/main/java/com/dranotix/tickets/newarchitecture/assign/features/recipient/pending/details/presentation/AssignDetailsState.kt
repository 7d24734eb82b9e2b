/*
 * Immutable screen state in two independent parts, each null until set, and each with loading,
 * result and error fields.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.presentation

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.model.AssignDetails

/**
 * What the assign details screen shows: the details as they load, and the accept request's progress.
 */
data class AssignDetailsState(
    val details: Details? = null,
    val accept: Accept? = null
) {
    /**
     * Every field has an empty default, so a copy needs to set only what changed.
     */
    data class Details(
        val isLoading: Boolean = false,
        val data: AssignDetails? = null,
        val error: String? = null
    )

    /**
     * Same shape as Details, with the accept result in place of the data.
     */
    data class Accept(
        val isLoading: Boolean = false,
        val accepted: Accepted? = null,
        val error: String? = null
    ) {
        /** The assign was accepted; [count] tickets came with it. */
        data class Accepted(val count: Int)
    }
}
