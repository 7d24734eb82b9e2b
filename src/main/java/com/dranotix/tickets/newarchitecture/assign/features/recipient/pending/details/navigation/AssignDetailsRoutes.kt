/*
 * Defines the assign details navigation route pattern and builds matching concrete routes with
 * event, assign and source segments in that order.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.navigation

object AssignDetailsRoutes {
    private const val ASSIGN_DETAILS_PREFIX = "assign_details"
    const val ASSIGN_DETAILS_EVENT_ID_ARG = "eventId"
    const val ASSIGN_DETAILS_ASSIGN_ID_ARG = "assignId"
    const val ASSIGN_DETAILS_SOURCE_ARG = "source"
    const val ASSIGN_DETAILS_ROUTE = "$ASSIGN_DETAILS_PREFIX/{$ASSIGN_DETAILS_EVENT_ID_ARG}/{$ASSIGN_DETAILS_ASSIGN_ID_ARG}/{$ASSIGN_DETAILS_SOURCE_ARG}"

    /**
     * Example: eventId E1, assignId A2, source list give assign_details/E1/A2/list.
     */
    fun getAssignDetailsRoute(eventId: String, assignId: String, source: String): String {
        return "$ASSIGN_DETAILS_PREFIX/$eventId/$assignId/$source"
    }
}
