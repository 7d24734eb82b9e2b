/*
 * Renders the recipient's list of pending ticket transfers as a Compose screen driven by a view
 * model. When the screen first enters composition it sends a load event to the view model, then
 * redraws from the collected view state with one item per pending assign. A tap on an item sets up
 * the assign-details dependencies with the hosting activity and a bridge, then asks the navigator
 * to open that assign's details. The close button in AppBar finishes the hosting activity.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.ui.screen

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.common.ui.getActivity
import com.dranotix.tickets.newarchitecture.assign.core.di.AssignInjector
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.navigation.PendingAssignsNavigator
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.presentation.PendingAssignEvents
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.presentation.PendingAssignsViewModel

import androidx.compose.ui.res.stringResource

/**
 * The column below applies the scaffold's inner padding after its own 16 dp padding, so the list
 * starts below the top bar and scrolls inside both paddings.
 */
@SuppressLint("UnusedMaterial3ScaffoldPaddingParameter")
@Composable
internal fun PendingTransfersScreen(
    viewModel: PendingAssignsViewModel,
    navigator: PendingAssignsNavigator
) {
    // Each new view state the view model emits recomposes the screen, which redraws the list from
    // the latest assigns.
    val viewState by viewModel.viewState.collectAsState()
    // This may be null, and every use goes through a safe call, so with no activity both the close
    // button and item taps do nothing.
    val activity = LocalContext.current.getActivity()

    // Keying on Unit sends the load event once per entry into composition, not on every
    // recomposition caused by new view state.
    LaunchedEffect(Unit) {
        viewModel.onEvent(PendingAssignEvents.GetPendingAssigns)
    }

    // The Surface wrapper gives the top bar an 8 dp shadow over the scrolling content.
    Scaffold(
        topBar = {
            Surface(shadowElevation = 8.dp) {
                AppBar(
                    onClose = {
                        activity?.finish()
                    }
                )
            }
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .padding(16.dp)
                .padding(innerPadding)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // A null assigns value draws nothing, the same as an empty list, so the screen stays
            // blank until data arrives.
            viewState.assigns?.forEach { pendingAssign ->
                PendingTransferItem(
                    icon = pendingAssign.imageUrl,
                    eventTitle = pendingAssign.eventTitle,
                    eventInfo = stringResource(
                        R.string.tickets_assign_pending_transfers_event_details,
                        pendingAssign.time,
                        pendingAssign.venueName,
                        pendingAssign.city
                    ),
                    tickets = pendingAssign.ticketCount
                ) {
                    // Details can only be opened with a bridge and a hosting activity
                    AssignInjector.getPSDKBridge()
                        ?.let { psdkBridge ->
                            activity?.let { activity ->
                                AssignInjector.initAssignDetails(
                                    context = activity,
                                    bridge = psdkBridge
                                )
                                // This runs only after initAssignDetails has returned, and it
                                // passes the ids of the same item that was tapped.
                                navigator.toPendingAssignDetails(
                                    eventId = pendingAssign.eventId,
                                    assignId = pendingAssign.assignId,
                                    source = pendingAssign.source
                                )
                            }
                        }
                }
            }
        }
    }
}

/**
 * Opting in is required because the Material3 TopAppBar is marked experimental.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppBar(
    onClose: () -> Unit
) {
    // The title and the close icon are shown in white on a dark fixed bar colour.
    TopAppBar(
        title = pendingTransfersTitle,
        navigationIcon = {
            IconButton(onClick = { onClose() }) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = stringResource(R.string.tickets_assign_close)
                )
            }
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = Color(0xFF1F262E),
            navigationIconContentColor = Color.White,
            titleContentColor = Color.White
        )
    )
}
