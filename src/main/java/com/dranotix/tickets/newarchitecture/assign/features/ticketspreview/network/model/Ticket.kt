/*
 * A Serializable ticket model for the preview's network data.
 */
package com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.network.model

import java.io.Serializable

/**
 * One ticket of an Archtics assign: its id and whether it is held for a dependant.
 */
data class Ticket(
    val ticketId: String,
    val dependent: Boolean
): Serializable {

    companion object {
        /**
         * Fixed so that Java serialization checks the class version on read. Changing it makes
         * objects written earlier fail to load.
         */
        private const val serialVersionUID: Long = -9L
    }
}
