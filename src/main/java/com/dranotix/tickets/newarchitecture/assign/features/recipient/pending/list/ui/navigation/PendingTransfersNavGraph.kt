/*
 * Registers the pending transfers destination in a Compose navigation graph, handing the caller's
 * view model and navigator straight to the screen so each visit to the route reuses those same
 * instances.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.ui.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.navigation.PendingAssignsNavigator
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.presentation.PendingAssignsViewModel
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.ui.screen.PendingTransfersScreen

fun NavGraphBuilder.pendingTransfersNavGraph(
    viewModel: PendingAssignsViewModel,
    navigator: PendingAssignsNavigator,
) {
    // Navigation calls must use this exact route string, or the destination cannot be reached.
    composable("pending_transfers") {
        PendingTransfersScreen(viewModel, navigator)
    }
}
