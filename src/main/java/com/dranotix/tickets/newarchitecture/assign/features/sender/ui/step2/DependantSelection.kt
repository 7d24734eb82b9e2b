/*
 * Draws the step-two card for a ticket being assigned: an icon, the ticket title and an uppercase
 * caption sit above a DependantSection that lists the dependant tickets. The view state supplies
 * the ticket, its dependants and list visibility, and isEditOperation switches both the icon and
 * the confirm label between update and confirm. Cancel, selection changes and the list switch pass
 * straight through to DependantSection. Confirm is wrapped so the caller receives this card's
 * ticket together with the chosen dependants. Selected tickets and the enabled flag come from the
 * caller, so the card keeps no state of its own.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step2

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.common.DependantSection

/**
 * When onSelectedTicketsChanged is left at its null default, DependantSection receives null as
 * given, and confirmButtonEnabled defaults to true.
 */
@Composable
internal fun DependantSelection(
    viewState: AssignSenderState.Step2.DependantSelection,
    selectedTickets: List<Ticket>,
    confirmButtonEnabled: Boolean = true,
    onSelectedTicketsChanged: ((Map<String, Boolean>) -> Unit)? = null,
    onCancel: () -> Unit,
    onConfirm: (Ticket, List<Ticket>) -> Unit,
    onTicketsListSwitchChange: (Boolean) -> Unit
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(3.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        border = BorderStroke(1.dp, Color(AndroidColor.parseColor("#d6d6d6")))
    ) {
        ConstraintLayout(
            modifier = Modifier
                .padding(16.dp)
        ) {
            // Four references are created, and each one is bound by exactly one constrainAs call
            // below.
            val (leadingIcon, headerText, statusText, subSection) = createRefs()
            Image(
                painter = painterResource(
                    if (viewState.isEditOperation) R.drawable.ic_circle_green_checkmark else R.drawable.ticket
                ),
                contentDescription = "",
                contentScale = ContentScale.Fit,
                modifier = Modifier
                    .constrainAs(leadingIcon) {
                        // The icon's top and bottom are linked to the title's top and the
                        // caption's bottom, which centres it vertically across both text lines.
                        top.linkTo(headerText.top)
                        bottom.linkTo(statusText.bottom)
                        start.linkTo(parent.start)
                    }
                    .size(20.dp)
            )
            Text(
                text = viewState.ticket.title,
                modifier = Modifier.constrainAs(headerText) {
                    // The title sits 10dp after the icon and is placed vertically between the
                    // parent top and the caption.
                    start.linkTo(leadingIcon.end, margin = 10.dp)
                    top.linkTo(parent.top)
                    bottom.linkTo(statusText.top)
                },
                style = MaterialTheme.typography.titleSmall,
                color = Color(AndroidColor.parseColor("#121212"))
            )
            Text(
                text = stringResource(id = R.string.tickets_assign_your_ticket).uppercase(),
                modifier = Modifier.constrainAs(statusText) {
                    // The caption starts where the title starts, not at the icon, so the two text
                    // lines share a left edge.
                    top.linkTo(headerText.bottom)
                    start.linkTo(headerText.start)
                },
                style = MaterialTheme.typography.bodySmall,
                color = Color(AndroidColor.parseColor("#646464"))
            )
            // The arguments are positional, so their order has to match DependantSection's
            // parameter list exactly.
            DependantSection(
                Modifier.constrainAs(subSection) {
                    top.linkTo(statusText.bottom, margin = 8.dp)
                    // The section starts at the parent start, so it extends under the icon rather
                    // than aligning with the text.
                    start.linkTo(parent.start)
                },
                stringResource(id = R.string.tickets_assign_step2_dependants),
                stringResource(id = if (viewState.isEditOperation) R.string.tickets_assign_update else R.string.tickets_assign_confirm),
                confirmButtonEnabled,
                viewState.isEditOperation,
                onSelectedTicketsChanged,
                viewState.dependantTickets,
                selectedTickets,
                onCancel,
                { selectedDependantTickets ->
                    onConfirm(viewState.ticket, selectedDependantTickets)
                },
                viewState.isTicketsListVisible,
                onTicketsListSwitchChange,
            )
        }
    }
}
