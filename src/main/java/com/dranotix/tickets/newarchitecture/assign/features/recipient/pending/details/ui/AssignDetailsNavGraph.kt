/*
 * Registers a navigation destination whose route carries an event id, an assign id and a source as
 * path segments, and renders the pending-assign details screen from them. The view model is passed
 * as a Lazy and only read inside the destination, so it is created when that destination is first
 * composed.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui

import androidx.navigation.compose.composable
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.navigation.AssignDetailsNavigator
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.presentation.AssignDetailsViewModel
import androidx.navigation.NavGraphBuilder

fun NavGraphBuilder.assignDetailsNavGraph(
    viewModel: Lazy<AssignDetailsViewModel>,
    navigator: AssignDetailsNavigator
) {
    composable("assign_details/{eventId}/{assignId}/{source}") {
        // If either id is missing, the destination renders nothing instead of a screen without
        // ids.
        val eventId = it.arguments?.getString("eventId") ?: return@composable
        val assignId = it.arguments?.getString("assignId") ?: return@composable
        // The match is exact and case-sensitive, so a missing source or any other value gives
        // false.
        val isArchtics = it.arguments?.getString("source") == "ARCHTICS"
        AssignDetailsScreen(
            eventId = eventId,
            assignId = assignId,
            isArchtics = isArchtics,
            navigator = navigator,
            viewModel = viewModel.value
        )
    }
}
