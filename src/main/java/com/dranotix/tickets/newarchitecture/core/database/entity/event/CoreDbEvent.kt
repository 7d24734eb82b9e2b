/*
 * Holds a database event identified only by its string id.
 */
package com.dranotix.tickets.newarchitecture.core.database.entity.event

data class CoreDbEvent(
    val id: String,
)
