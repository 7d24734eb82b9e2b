/*
 * Renders one confirmed assignee for step 3, with the assignee's name and status on the left and
 * optional edit and trash icons on the right, and then a summary of the selected and dependant
 * tickets beneath. The composable keeps no state of its own: taps on the icons go straight to the
 * two callbacks. Which icons are shown depends only on the assignee's canDelete and canEdit flags.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderState
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.common.TicketsSelectionSummary

/**
 * Stateless composable: the caller supplies the assignee and handles edit (onEditCallback) and
 * reset (onResetCallback) through the lambdas.
 */
@Composable
internal fun ConfirmedAssignee(
    assignee: AssignSenderState.Step3.Confirmed.Assignee,
    onResetCallback: () -> Unit,
    onEditCallback: () -> Unit
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ConstraintLayout(
            Modifier
                .padding(vertical = 8.dp)
                .fillMaxWidth()
        ) {
            // All five refs are created up front because the icon constraints refer to each other.
            // The edit icon links to separator, and separator links to trash.
            val (assigneeName, assigneeStatus, editButton, separator, trash) = createRefs()

            // The formatted resource string receives the first and last name as its two arguments.
            Text(
                text = stringResource(
                    R.string.tickets_assign_step3_assignee_tickets,
                    assignee.contact.firstName, assignee.contact.lastName
                ),
                color = Color(android.graphics.Color.parseColor("#121212")),
                modifier = Modifier
                    .constrainAs(assigneeName) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                    }
                    .padding(bottom = 8.dp),
                style = MaterialTheme.typography.body1
            )

            Text(
                text = assignee.status.name,
                color = Color(
                    android.graphics.Color.parseColor("#646464")
                ),
                modifier = Modifier.constrainAs(assigneeStatus) {
                    start.linkTo(parent.start)
                    // The status caption sits directly under the name, so the name's bottom
                    // padding of 8dp sets the gap between them.
                    top.linkTo(assigneeName.bottom)
                },
                style = MaterialTheme.typography.caption
            )

            // Both icons sit inside this check. If canEdit is true but canDelete is false, no icon
            // is shown at all.
            if (assignee.canDelete) {
                if (assignee.canEdit) {
                    Image(
                        painter = painterResource(id = R.drawable.edit),
                        contentDescription = "",
                        modifier = Modifier
                            .constrainAs(editButton) {
                                // Linking the top to the name's top and the bottom to the status's
                                // bottom centres the 20dp icon on the two-line text block.
                                // Chaining its end to the separator places it 8dp to the left of
                                // the trash icon.
                                end.linkTo(separator.start)
                                top.linkTo(assigneeName.top)
                                bottom.linkTo(assigneeStatus.bottom)
                            }
                            .size(20.dp)
                            .clickable(
                                onClick = onEditCallback
                            ),
                        contentScale = ContentScale.FillHeight
                    )
                }

                // The spacer is placed whenever canDelete is true, even without an edit icon,
                // since its only job is to hold the 8dp gap.
                Spacer(
                    Modifier
                        .constrainAs(separator) {
                            end.linkTo(trash.start)
                        }
                        .width(8.dp)
                )
                Image(
                    painter = painterResource(id = R.drawable.trash),
                    contentDescription = "",
                    modifier = Modifier
                        .constrainAs(trash) {
                            // The trash icon is pinned to the row's end and anchors the chain of
                            // spacer and edit icon.
                            end.linkTo(parent.end)
                            top.linkTo(assigneeName.top)
                            bottom.linkTo(assigneeStatus.bottom)
                        }
                        .size(20.dp)
                        .clickable(
                            onClick = onResetCallback
                        ),
                    contentScale = ContentScale.FillBounds
                )
            }
        }

        // The ticket summary sits outside the ConstraintLayout, so the column stacks it below the
        // assignee row.
        TicketsSelectionSummary(assignee.selectedTicket, assignee.dependantTickets)
    }
}
