package com.dranotix.tickets.newarchitecture.assign.features.sender.data.model

/**
 * An assign the server created: its id, the link sent with it and, after an edit, its state.
 */
data class AssignOperationEntity(
    val assignId: String,
    val assignUrl: String,
    val state: String? = null
)
