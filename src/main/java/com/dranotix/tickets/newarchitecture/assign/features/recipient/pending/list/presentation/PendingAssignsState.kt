/*
 * Immutable UI state for the pending-assigns list; a null assigns means no successful load has
 * been applied yet.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.presentation

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.model.PendingAssign

data class PendingAssignsState(
    val errorMsg: String? = null,
    val assigns: List<PendingAssign>? = null
)
