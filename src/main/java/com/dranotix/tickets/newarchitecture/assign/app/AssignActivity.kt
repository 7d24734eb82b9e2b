/*
 * Hosts the pending-assignments list and the assignment-details screens in one Compose navigation
 * host, and can open straight into details when the launch intent carries the right extras.
 * onCreate builds the NavHost starting at "pending_transfers" and registers both graphs with
 * ViewModels and navigators from AssignInjector. A one-time effect then reads the intent and may
 * replace the list with the details screen.
 */
package com.dranotix.tickets.newarchitecture.assign.app

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.dranotix.tickets.newarchitecture.assign.core.di.AssignInjector
import com.dranotix.tickets.newarchitecture.assign.core.navigation.AssignDetailsNavigatorImpl
import com.dranotix.tickets.newarchitecture.assign.core.navigation.PendingAssignsNavigatorImpl
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.navigation.AssignDetailsRoutes
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui.assignDetailsNavGraph
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.ui.navigation.pendingTransfersNavGraph

/**
 * Main activity for Assign feature
 * Hosts the navigation graph for Pending Transfers and Assign Details screens
 */
class AssignActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            val navController = rememberNavController()

            // Create NavHost with pendingTransfersNavGraph
            NavHost(
                navController = navController,
                startDestination = "pending_transfers"
            ) {
                pendingTransfersNavGraph(
                    viewModel = AssignInjector.pendingAssignsListViewModel,
                    navigator = PendingAssignsNavigatorImpl(navController)
                )
                // The details ViewModel is wrapped in lazy, so AssignInjector is asked for it only
                // when the Lazy is first read; the list ViewModel is read as soon as the graph is
                // built. If getPSDKBridge() returns null, jumping to the events screen does
                // nothing.
                assignDetailsNavGraph(
                    viewModel = lazy { AssignInjector.assignDetailsViewModel },
                    navigator = AssignDetailsNavigatorImpl(
                        activity = this@AssignActivity,
                        navController = navController,
                        jumpToEventsScreen = { eventId ->
                            AssignInjector.getPSDKBridge()?.openTicketsScreenByEvent(eventId)
                        }
                    )
                )
            }
            // This runs once when the content enters composition, not on every recomposition.
            LaunchedEffect(Unit) {
                // This runs after the composition that created NavHost, so the graph is in place
                // when navigate is called.
                intent.navigateToAssignDetailsIfExtrasPresent(navController)
            }
        }
    }

    fun Intent.navigateToAssignDetailsIfExtrasPresent(navController: NavController) {
        val eventId = getStringExtra("eventId")
        val assignId = getStringExtra("assignId")
        // The extra is read under the key "source" and passed on as the origin.
        val origin = getStringExtra("source")

        // All three extras are required. If, for example, eventId and assignId are set but
        // "source" is missing, the activity stays on the list.
        if (eventId != null && assignId != null && origin != null) {
            val detailsRoute = AssignDetailsRoutes.getAssignDetailsRoute(eventId, assignId, origin)
            navController.navigate(detailsRoute) {
                // Clear the back stack up to and including the graph root
                popUpTo(navController.graph.id) {
                    // Because the pop is inclusive, the list is removed as well, so going back
                    // from details does not return to it.
                    inclusive = true
                }
            }
        }
    }
}
