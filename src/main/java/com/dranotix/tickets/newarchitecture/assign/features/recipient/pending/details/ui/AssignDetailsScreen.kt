/*
 * Drives the pending-assign details flow from the view model's state. It requests the details once
 * on entry, shows a sheet with cancel, accept and learn-more actions, and then reacts to the
 * result of accepting. The state has two independent parts, details and accept, and each can carry
 * data, an error and a loading flag at the same time. A successful accept shows a toast with the
 * ticket count, navigates to the event's tickets and sends Finish.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui

import android.widget.Toast
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.common.ui.ProgressDialog
import com.dranotix.tickets.newarchitecture.assign.common.ui.WarningSheet
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.navigation.AssignDetailsNavigator
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.presentation.AssignDetailsEvents
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.presentation.AssignDetailsViewModel
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.ui.res.stringResource

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AssignDetailsScreen(
    isArchtics: Boolean,
    eventId: String,
    assignId: String,
    viewModel: AssignDetailsViewModel,
    navigator: AssignDetailsNavigator
) {
    val state by viewModel.viewState.collectAsState()
    // Keyed on Unit, so the load fires once when the screen enters composition; later
    // recompositions, even with different ids, do not reload.
    LaunchedEffect(Unit) {
        viewModel.onEvent(
            AssignDetailsEvents.LoadDetails(
                isArchtics, eventId = eventId, assignId = assignId
            )
        )
    }
    state.details?.let { componentState ->
        componentState.data?.let {
            // Resolved here because stringResource is composable and cannot be called inside the
            // onLearnMore click lambda.
            val learnMoreLink = stringResource(R.string.tickets_assign_learn_more_link_prod)
            AssignDetailsSheet(
                assignDetails = it,
                onCancel = navigator::close,
                onConfirm = {
                    viewModel.onEvent(
                        AssignDetailsEvents.AcceptAssign(
                            isArchtics, eventId, assignId,
                        )
                    )
                },
                onLearnMore = { navigator.goToLearnMore(learnMoreLink) }
            )
        }
        componentState.error?.let {
            // The context is read during composition because a composition local cannot be read
            // from inside the effect's coroutine.
            val context = LocalContext.current
            // Shown once per error, not again on each recomposition while it is set.
            LaunchedEffect(it) {
                Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
            }
        }
        // Not exclusive with the sheet or the toast, so the progress dialog can appear over the
        // loaded details.
        if (componentState.isLoading) {
            ProgressDialog()
        }
    }

    state.accept?.let { componentState ->
        componentState?.accepted?.let {
            val context = LocalContext.current
            // The plural form is chosen by count and the same count fills the placeholder; for
            // example, 3 selects the plural form and reads 3.
            Toast.makeText(
                context, context.resources.getQuantityString(
                    R.plurals.tickets_assign_assigned_tickets, it.count, it.count,
                ), Toast.LENGTH_SHORT
            ).show()
            // Navigation is requested first, and only then is the view model told the flow is
            // finished.
            navigator.toMyTicketsScreen(eventId)
            viewModel.onEvent(AssignDetailsEvents.Finish)
        }

        componentState?.error?.let {
            // Dismissing only sends OnCloseErrorMessage, so the sheet stays until the view model
            // removes the error from state.
            WarningSheet(
                sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false),
                titleText = stringResource(R.string.tickets_assign_something_went_wrong),
                subtitleText = stringResource(R.string.tickets_assign_resubmit_form),
                buttonText = stringResource(R.string.tickets_assign_ok),
                onDismiss = {
                    viewModel.onEvent(AssignDetailsEvents.OnCloseErrorMessage)
                })
        }

        if (componentState.isLoading) {
            ProgressDialog()
        }
    }
}
