package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui

import android.graphics.Color
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.rememberAsyncImagePainter
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.model.AssignDetails
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.AssignTheme

@Composable
internal fun AssignDetailsSheet(
    assignDetails: AssignDetails,
    onCancel: () -> Unit,
    onConfirm: () -> Unit,
    onLearnMore: () -> Unit
) {
    return Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ComposeColor.White)
    ) {
        // weight(1f) gives the image only the height left once the details block below is
        // measured. Every extra ticket row shrinks the image, and with enough tickets it can reach
        // zero height.
        Box(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
        ) {
            // The placeholder shows while the image loads or if eventImage cannot be loaded. Crop
            // fills the box without distortion and trims whatever overflows.
            Image(
                painter = rememberAsyncImagePainter(
                    model = assignDetails.eventImage,
                    placeholder = painterResource(R.drawable.tickets_placeholder_event_image)
                ),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }

        ConstraintLayout(
            modifier = Modifier
                .padding(12.dp)
                .fillMaxWidth()
        ) {
            val (title, counter, counterIcon, eventTitle,
                eventInfo, banner, ticketsContainer, buttons) = createRefs()

            Text(
                modifier = Modifier.constrainAs(title) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                },
                text = stringResource(id = R.string.tickets_assign_accept_assigned_tickets),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleLarge,
                color = ComposeColor(Color.parseColor("#121212"))
            )

            // The counter is pinned to the left of the counter icon, not to the parent, so the two
            // move together. fillToConstraints makes its height match the icon's 20dp. Its text is
            // the ticket count with an "x" suffix, so 3 tickets show as "3x" and an empty list
            // shows "0x".
            Text(
                modifier = Modifier.constrainAs(counter) {
                    top.linkTo(counterIcon.top)
                    bottom.linkTo(counterIcon.bottom)
                    end.linkTo(counterIcon.start)
                    height = Dimension.fillToConstraints
                },
                text = "${assignDetails.tickets.size}x",
                style = MaterialTheme.typography.titleSmall,
                color = ComposeColor(Color.parseColor("#121212"))
            )

            // Top and bottom are linked to the title, so the 20dp icon is centred vertically on
            // the title line at the right edge.
            Image(
                modifier = Modifier
                    .constrainAs(counterIcon) {
                        top.linkTo(title.top)
                        end.linkTo(parent.end)
                        bottom.linkTo(title.bottom)
                    }
                    .size(20.dp),
                painter = painterResource(R.drawable.tickets_counter),
                contentDescription = null,
                contentScale = ContentScale.Crop
            )

            // The event title starts 8dp below the page title. The description and banner then
            // chain from it, so each block's position depends on the one above.
            Text(
                modifier = Modifier.constrainAs(eventTitle) {
                    top.linkTo(title.bottom, margin = 8.dp)
                    start.linkTo(parent.start)
                },
                text = assignDetails.eventTitle,
                style = MaterialTheme.typography.titleSmall,
                color = ComposeColor(Color.parseColor("#121212"))
            )

            Text(
                modifier = Modifier.constrainAs(eventInfo) {
                    top.linkTo(eventTitle.bottom)
                    start.linkTo(parent.start)
                },
                text = assignDetails.eventDescription,
                style = MaterialTheme.typography.bodyMedium,
                color = ComposeColor(Color.parseColor("#302f30"))
            )

            // The banner sits 8dp under the event description and stretches across the full width
            // inside the 12dp padding.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .constrainAs(banner) {
                        top.linkTo(eventInfo.bottom, margin = 8.dp)
                        start.linkTo(parent.start)
                    },
                shape = RoundedCornerShape(8.dp),
                colors = CardDefaults.cardColors(containerColor = ComposeColor.White),
                border = BorderStroke(1.dp, color = ComposeColor(Color.parseColor("#646464"))),
                content = {
                    Row(
                        modifier = Modifier
                            .padding(16.dp)
                            .fillMaxWidth()
                    ) {
                        // left icon
                        Image(
                            painter = painterResource(id = R.drawable.info_icon), contentDescription = "",
                            modifier = Modifier.size(24.dp),
                            contentScale = ContentScale.Crop
                        )
                        Spacer(modifier = Modifier.width(8.dp))

                        // Any tap on the banner text calls onLearnMore, because the tap offset is
                        // ignored. Only the colouring marks the learn-more phrase, so the whole
                        // text acts as the link.
                        ClickableText(
                            text = buildAnnotatedString {
                                val infoString = stringResource(R.string.tickets_assign_details_info)
                                append(infoString)
                                // Each span runs from its phrase to the end of the text; the later span wins where they overlap
                                addStyle(
                                    style = SpanStyle(
                                        color = ComposeColor(Color.parseColor("#121212"))
                                    ),
                                    start = infoString.indexOf(
                                        string = stringResource(R.string.tickets_assign_details_info_these)
                                    ),
                                    end = infoString.length
                                )
                                // Both span starts come from indexOf, so the localized info string
                                // must contain both phrase strings exactly, or the start becomes
                                // -1. This blue span is added after the dark one so it wins the
                                // overlap. That only works if the learn-more phrase comes after
                                // the "these" phrase in the text.
                                addStyle(
                                    style = SpanStyle(
                                        color = ComposeColor(Color.parseColor("#0b58df"))
                                    ),
                                    start = infoString.indexOf(
                                        string = stringResource(R.string.tickets_assign_details_info_learn_more)
                                    ),
                                    end = infoString.length
                                )
                            },
                            style = MaterialTheme.typography.bodyMedium,
                            onClick = { onLearnMore() }
                        )
                    }
                }
            )

            // The top padding is applied before constrainAs, which puts an 8dp gap between the
            // banner and the tickets card.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp)
                    .constrainAs(ticketsContainer) {
                        top.linkTo(banner.bottom)
                        start.linkTo(parent.start)
                    },
                shape = RoundedCornerShape(3.dp),
                colors = CardDefaults.cardColors(containerColor = ComposeColor.White),
                border = BorderStroke(1.dp, color = ComposeColor(Color.parseColor("#d6d6d6"))),
                content = {
                    Column(
                        modifier = Modifier.padding(8.dp)
                    ) {
                        // One row is created per ticket with no lazy list or scrolling, so long
                        // lists push the buttons down and take height from the image above. An
                        // empty list leaves an empty bordered card.
                        assignDetails.tickets.forEach {
                            // The status line depends only on isDependant. Every ticket on this
                            // sheet counts as assigned either to the user or to the user's
                            // dependant.
                            PendingTicketItem(
                                titleText = it.title,
                                statusText = if (it.isDependant) {
                                    stringResource(R.string.tickets_assign_assigned_to_your_dependant)
                                } else {
                                    stringResource(R.string.tickets_assign_assigned_to_you)
                                }
                            )
                        }
                    }
                }
            )

            // The buttons row hangs below the tickets card, so it follows the card's height
            // instead of sticking to the bottom of the sheet.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(buttons) {
                        top.linkTo(ticketsContainer.bottom, margin = 16.dp)
                        start.linkTo(parent.start)
                    },
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Both buttons take weight 1f, so after the 8dp spacer they split the row width
                // equally.
                OutlinedButton(
                    onClick = { onCancel() },
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(4.dp),
                    border = BorderStroke(1.dp, AssignTheme.colors.primary),
                    content = {
                        Text(
                            text = stringResource(R.string.tickets_assign_not_now),
                            color = AssignTheme.colors.primaryContainer,
                            style = MaterialTheme.typography.labelLarge
                        )
                    }
                )
                Spacer(modifier = Modifier.width(8.dp))

                Button(
                    onClick = { onConfirm() },
                    modifier = Modifier.weight(1f),
                    shape = RoundedCornerShape(4.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = AssignTheme.colors.primary,
                    ),
                    content = {
                        Text(
                            text = stringResource(R.string.tickets_assign_accept),
                            style = MaterialTheme.typography.labelLarge
                        )
                    }
                )
            }
        }
    }
}

@Composable
fun PendingTicketItem(
    titleText: String,
    statusText: String
) {
    // Each row pads 8dp inside a card that already pads 8dp, so adjacent rows end up 16dp apart.
    ConstraintLayout(
        modifier = Modifier
            .padding(8.dp)
            .fillMaxWidth()
    ) {
        val (icon, title, subtitle) = createRefs()
        // The icon's top is linked to the title and its bottom to the subtitle, so it is centred
        // on the two text lines together rather than on either one.
        Image(
            modifier = Modifier
                .constrainAs(icon) {
                    top.linkTo(title.top)
                    bottom.linkTo(subtitle.bottom)
                    start.linkTo(parent.start)
                }
                .size(20.dp),
            painter = painterResource(id = R.drawable.ticket), contentDescription = "",
            contentScale = ContentScale.FillHeight
        )

        Text(
            modifier = Modifier
                .constrainAs(title) {
                    // The title starts 10dp to the right of the icon. The subtitle aligns to the
                    // title's start, so both lines share one left edge.
                    start.linkTo(icon.end, 10.dp)
                    top.linkTo(parent.top)
                    bottom.linkTo(subtitle.top)
                },
            text = titleText,
            style = MaterialTheme.typography.titleSmall,
            color = ComposeColor(Color.parseColor("#121212"))
        )

        Text(
            modifier = Modifier
                .constrainAs(subtitle) {
                    top.linkTo(title.bottom)
                    start.linkTo(title.start)
                },
            text = statusText,
            style = MaterialTheme.typography.bodySmall,
            color = ComposeColor(Color.parseColor("#646464"))
        )
    }
}
