/*
 * Renders the ticket-transfer sender screen from the view model's state flow, dispatching the
 * caller's initial event once when the screen first composes. An error sheet or progress dialog is
 * chosen from the view status and drawn alongside a padded column holding the stepper, intro text,
 * step sections and a return button. Every child section gets a lambda that forwards its events to
 * viewModel.dispatch, and most also get the navigator for leaving the screen. Steps 2 and 3 appear
 * only while the state holds them. The intro turns the showTransferFAQ flag into navigation to the
 * FAQs, then dispatches OnResetNavigations.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui

import android.graphics.Color as AndroidColor
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.common.ui.ProgressDialog
import com.dranotix.tickets.newarchitecture.assign.common.ui.WarningSheet
import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.AssignSenderNavigator
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderEvents
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderViewModel
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.common.Stepper
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step1.Step1Section
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step2.Step2Section
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3.Step3Section

/**
 * The opt-in is required by rememberModalBottomSheetState, which the error branch passes to
 * WarningSheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun AssignSheet(
    viewModel: AssignSenderViewModel,
    initialEvent: AssignSenderEvents,
    navigator: AssignSenderNavigator
) {
    // System back leaves for My Tickets directly instead of stepping back through the steps.
    BackHandler { navigator.toMyTicketsScreen() }

    // A default AssignSenderState is rendered until the view model's flow emits its first value.
    val viewState by viewModel.viewState.collectAsState(initial = AssignSenderState())

    // Keying on Unit runs this once when AssignSheet enters composition, so recompositions do not
    // re-dispatch the initial event.
    LaunchedEffect(Unit) {
        viewModel.dispatch(initialEvent)
    }

    // This overlay sits next to the column below instead of replacing it, so the steps stay
    // composed behind the error sheet or progress dialog, and Idle adds nothing.
    when (viewState.viewStatus) {
        is AssignSenderState.ViewStatus.Error -> WarningSheet(
            rememberModalBottomSheetState(skipPartiallyExpanded = false),
            stringResource(R.string.tickets_assign_something_wrong),
            stringResource(R.string.tickets_assign_resubmit),
            stringResource(R.string.tickets_assign_ok)
        ) {
            // Closing the warning sheet dispatches OnResetNavigations, the same event Intro sends
            // after opening the FAQs.
            viewModel.dispatch(AssignSenderEvents.OnResetNavigations)
        }
        AssignSenderState.ViewStatus.Idle -> {}
        AssignSenderState.ViewStatus.Loading -> ProgressDialog()
    }

    Column(modifier = Modifier.padding(8.dp)) {
        Stepper(viewState.stepper)

        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .fillMaxSize()
        ) {
            Intro(
                state = viewState,
                onEvent = { viewModel.dispatch(it) },
                navigator = navigator
            )
            Spacer(modifier = Modifier.height(24.dp))

            // Step 1 is always shown, and unlike step 2 it also receives the navigator.
            Step1Section(
                viewState.step1,
                { viewModel.dispatch(it) },
                navigator
            )

            // The step 2 section and its spacer appear only while step2 is non-null, and step 3
            // follows the same rule.
            viewState.step2?.let { step2 ->
                Spacer(modifier = Modifier.height(16.dp))
                Step2Section(
                    step2,
                    { viewModel.dispatch(it) }
                )
            }

            viewState.step3?.let { step3 ->
                Spacer(modifier = Modifier.height(16.dp))
                Step3Section(
                    step3,
                    { viewModel.dispatch(it) },
                    navigator
                )
            }

            Spacer(modifier = Modifier.height(8.dp))

            // The container color comes from AssignTheme, so the button follows the SDK branding
            // color.
            Button(
                onClick = { navigator.toMyTicketsScreen() },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                shape = RoundedCornerShape(4),
                colors = ButtonDefaults.buttonColors(containerColor = AssignTheme.colors.primaryContainer)
            ) {
                Text(stringResource(R.string.tickets_assign_return_to_my_tickets))
            }
        }
    }
}

@Composable
private fun Intro(
    state: AssignSenderState,
    onEvent: (introEvent: AssignSenderEvents) -> Unit,
    navigator: AssignSenderNavigator
) {
    Spacer(modifier = Modifier.height(24.dp))

    Text(
        text = stringResource(R.string.tickets_assign_transfer_tickets),
        color = Color(AndroidColor.parseColor("#121212")),
        style = MaterialTheme.typography.titleLarge,
    )

    Spacer(modifier = Modifier.height(8.dp))

    val textToFormat = stringResource(R.string.tickets_assign_transfer_tickets_others)
    // Each highlighted phrase is styled from where it starts up to the end of the text
    val formattedText = buildAnnotatedString {
        append(textToFormat)

        // The grey span runs from the transfer phrase to the end of the text, and the blue span
        // added next overlaps its tail. With a 60-character text, the transfer phrase at 20 and
        // the learn-more phrase at 45, characters 20 to 44 render grey and 45 to 59 blue, because
        // the later style takes precedence where the spans overlap.
        addStyle(
            SpanStyle(color = Color(AndroidColor.parseColor("#777777"))),
            textToFormat.indexOf(stringResource(R.string.tickets_assign_transfer_tickets_others_transfer)),
            textToFormat.length
        )

        addStyle(
            SpanStyle(color = Color(AndroidColor.parseColor("#0b58df"))),
            textToFormat.indexOf(stringResource(R.string.tickets_assign_transfer_tickets_others_learnmore)),
            textToFormat.length
        )
    }

    // The click lambda ignores the tapped offset, so a tap anywhere in the paragraph sends
    // OnLearnMoreClick, not only a tap on the blue phrase.
    ClickableText(
        text = formattedText,
        style = MaterialTheme.typography.bodyMedium,
        onClick = { onEvent(AssignSenderEvents.OnLearnMoreClick) },
    )

    // This check runs during composition: while the flag is set it opens the FAQs and dispatches
    // OnResetNavigations so the view model can clear the flag.
    if (state.showTransferFAQ) {
        navigator.toFaqs()
        onEvent(AssignSenderEvents.OnResetNavigations)
    }
}
