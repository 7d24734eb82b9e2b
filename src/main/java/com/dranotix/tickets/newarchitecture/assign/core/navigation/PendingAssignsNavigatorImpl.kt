/*
 * Sends the pending assigns list to one assign's details by building its route from the event id,
 * assign id and source; with no nav controller the request is dropped.
 */
package com.dranotix.tickets.newarchitecture.assign.core.navigation

import androidx.navigation.NavHostController

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.navigation.AssignDetailsRoutes
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.navigation.PendingAssignsNavigator

internal class PendingAssignsNavigatorImpl(
    private val navController: NavHostController?,
) : PendingAssignsNavigator {

    override fun toPendingAssignDetails(eventId: String, assignId: String, source: String) {
        navController?.let { navController ->
            navController.navigate(
                AssignDetailsRoutes.getAssignDetailsRoute(eventId, assignId, source)
            )
        }
    }
}
