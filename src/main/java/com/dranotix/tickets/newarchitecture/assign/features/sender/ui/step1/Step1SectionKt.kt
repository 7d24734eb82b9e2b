/*
 * Renders the first step of the sender's assign flow as a white card that asks whether the user
 * will attend the event and shows the answer once it is confirmed. The AssignSenderState.Step1
 * value decides everything shown: a completion bar, the options with their warning sheets, and the
 * confirmed view. Every user action goes back up through onEvent as an AssignSenderEvents value.
 * The one navigation, to the transfer flow, is triggered by a state flag and followed at once by
 * OnResetNavigations, so the state must clear that flag.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step1

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.common.ui.WarningSheet
import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.AssignSenderNavigator
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState

/**
 * The opt-in is needed because rememberModalBottomSheetState is experimental Material3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun Step1Section(viewState: AssignSenderState.Step1, onEvent: (AssignSenderEvents) -> Unit, navigator: AssignSenderNavigator) {
    // A single sheet state, not skipping the partially expanded position, is remembered here and
    // handed to both warning sheets below, so both draw on the same sheet state.
    val warningSheetState = rememberModalBottomSheetState(false)

    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(3.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(defaultElevation = 10.dp),
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if (viewState.isCompleted) {
                // Green bar on top of the card marking the step as completed
                Box(
                    Modifier
                        .height(6.dp)
                        .fillMaxWidth()
                        .background(Color(android.graphics.Color.parseColor("#19a469")), RectangleShape)
                )
            }
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                Text(
                    text = stringResource(id = R.string.tickets_assign_step1),
                    color = Color(android.graphics.Color.parseColor("#646464")),
                    style = MaterialTheme.typography.bodyMedium
                )

                Spacer(modifier = Modifier.height(8.dp))

                Text(
                    text = stringResource(R.string.tickets_assign_step1_attendance_message, viewState.eventName),
                    color = Color(android.graphics.Color.parseColor("#121212")),
                    style = MaterialTheme.typography.titleMedium
                )

                Spacer(modifier = Modifier.height(20.dp))

                // When options is null, the yes/no buttons, both warnings and the transfer
                // navigation are all left out of the composition.
                viewState.options?.let { options ->

                    Options(
                        { onEvent.invoke(AssignSenderEvents.OnAttending.Yes) },
                        { onEvent.invoke(AssignSenderEvents.OnAttending.No) })

                    // The sheet is shown only while the state flag is set; its button sends the
                    // matching dismiss event so the state can clear the flag and remove the sheet.
                    if (options.showTransferDisabled) {
                        WarningSheet(
                            warningSheetState,
                            stringResource(id = R.string.tickets_assign_transfer_disabled_title),
                            stringResource(id = R.string.tickets_assign_transfer_disabled_msg),
                            stringResource(id = R.string.tickets_assign_ok),
                            { onEvent.invoke(AssignSenderEvents.OnAttending.DismissTransferDisabledWarning) }
                        )
                    }

                    if (options.showUnableToUnassign) {
                        WarningSheet(
                            warningSheetState,
                            stringResource(id = R.string.tickets_assign_step1_unable_unassign),
                            stringResource(id = R.string.tickets_assign_step1_unable_unassign_msg),
                            stringResource(id = R.string.tickets_assign_ok_gotit),
                            { onEvent.invoke(AssignSenderEvents.OnAttending.DismissUnableToUnassignWarning) }
                        )
                    }

                    // This check runs during composition, so it runs on every recomposition;
                    // toTransfer would be called again each time unless the state clears
                    // goToTransferFlow when it receives OnResetNavigations.
                    if (options.goToTransferFlow) {
                        navigator.toTransfer()
                        onEvent.invoke(AssignSenderEvents.OnResetNavigations)
                    }
                }

                // confirmed is checked separately from options, so when both are non-null both the
                // options and the confirmed view appear; the confirmed view's action sends
                // OnAttending.Reset.
                viewState.confirmed?.let {
                    Confirmed({ onEvent.invoke(AssignSenderEvents.OnAttending.Reset) })
                }
            }
        }
    }
}
