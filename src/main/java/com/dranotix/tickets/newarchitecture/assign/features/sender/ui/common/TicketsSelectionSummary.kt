/*
 * Draws a bordered card that summarizes a main ticket and its dependant tickets, with one row per
 * ticket. TicketsSelectionSummary uses each ticket's isScanned flag to pick that row's title
 * color, subtitle, subtitle color and icon. It passes these to the private TicketItem, which
 * places the row's parts with ConstraintLayout. Dividers appear only between rows. The main row
 * gets one when at least one dependant follows, and each dependant row gets one unless it is the
 * last.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.common

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.Image
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Ticket

/**
 * Lays out one row with a 20dp icon on the left, the title to its right, an optional subtitle
 * under the title and an optional divider under the text. The vertical constraints change
 * depending on which of the subtitle and divider are present.
 */
@Composable
private fun TicketItem(
    titleText: String,
    titleColor: androidx.compose.ui.graphics.Color,
    subtitle: String?,
    subtitleColor: androidx.compose.ui.graphics.Color?,
    icon: androidx.compose.ui.graphics.painter.Painter,
    showBottomDivider: Boolean
) {
    // Null, empty and whitespace-only subtitles all count as absent. Every constraint that points
    // at subtitle_ref is guarded by this flag, because that reference is bound only when the
    // subtitle Text below is composed.
    val hasSubtitle = !subtitle.isNullOrBlank()
    ConstraintLayout(
        modifier = Modifier
            .padding(start = 8.dp, end = 8.dp)
            .fillMaxWidth(),
    ) {
        // All four references are always created, but subtitle_ref and divider_ref are only bound
        // under their conditions. Links to them are therefore guarded by the same conditions.
        val (icon_ref, title_ref, subtitle_ref, divider_ref) = createRefs()

        Image(
            painter = icon,
            contentDescription = null,
            modifier = Modifier
                .constrainAs(icon_ref) {
                    // The icon's top is pinned to the title's top and its bottom to the last text
                    // line, so it is centered across both lines when a subtitle exists.
                    top.linkTo(title_ref.top)
                    bottom.linkTo(if (hasSubtitle) subtitle_ref.bottom else title_ref.bottom)
                    start.linkTo(parent.start)
                }
                .size(20.dp),
            contentScale = ContentScale.Fit)

        Text(
            text = titleText,
            modifier = Modifier.constrainAs(title_ref) {
                // When the title is the only text, it gets 8dp above and 8dp below through the
                // bottom margin. When a subtitle follows, both margins are 0 and the title sits
                // flush on it.
                top.linkTo(parent.top, margin = if (hasSubtitle) 0.dp else 8.dp)
                start.linkTo(icon_ref.end, margin = 10.dp)
                // The title's bottom goes to the subtitle's top if there is a subtitle, else to
                // the divider's top, else to the parent's bottom. This keeps the vertical chain
                // closed in all four combinations.
                bottom.linkTo(
                    if (hasSubtitle) subtitle_ref.top
                    else
                        if (showBottomDivider) divider_ref.top
                        else parent.bottom,
                    margin = if (hasSubtitle) 0.dp else 8.dp
                )
            },
            color = titleColor,
            style = MaterialTheme.typography.titleMedium,
        )

        if (!subtitle.isNullOrBlank()) {
            Text(
                text = subtitle,
                modifier = Modifier.constrainAs(subtitle_ref) {
                    top.linkTo(title_ref.bottom)
                    start.linkTo(title_ref.start)
                    // The subtitle closes the chain, ending at the divider if there is one, else
                    // at the parent's bottom.
                    bottom.linkTo(if (showBottomDivider) divider_ref.top else parent.bottom)
                },
                color = subtitleColor ?: androidx.compose.ui.graphics.Color.Unspecified,
                style = MaterialTheme.typography.bodyMedium,
            )
        }

        if (showBottomDivider) {
            HorizontalDivider(
                modifier = Modifier
                    .constrainAs(divider_ref) {
                        // The divider sits 8dp below the lowest text line. It starts at the
                        // title's start, so it does not run under the icon.
                        top.linkTo(
                                        if (hasSubtitle) subtitle_ref.bottom else title_ref.bottom,
                                        margin = 8.dp
                                    )
                        start.linkTo(title_ref.start)
                        end.linkTo(parent.end, margin = 4.dp)
                        bottom.linkTo(parent.bottom)
                        // With fillToConstraints, the divider's width is the span from the title's
                        // start to 4dp before the parent's end.
                        width = Dimension.fillToConstraints
                    },
                color = Color(AndroidColor.parseColor("#ebebeb"))
            )
        }
    }
}

/**
 * The main ticket always comes first, followed by the dependants in list order. When
 * dependantTickets is null or empty, the card has a single row and no divider.
 */
@Composable
fun TicketsSelectionSummary(mainTicket: Ticket, dependantTickets: List<Ticket>?) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(3.dp),
        colors =
            CardDefaults.cardColors(
                containerColor = androidx.compose.ui.graphics.Color.Unspecified
            ),
        border = BorderStroke(
            width = 1.dp,
            color = Color(AndroidColor.parseColor("#d6d6d6"))
        )
    ) {
        Column(
            modifier = Modifier.padding(
                start = 8.dp,
                top = 12.dp,
                end = 8.dp,
                bottom = 12.dp
            ),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            val mainTitle = mainTicket.title
            // A scanned ticket gets a lighter grey title, the scanned-venue subtitle and the
            // barcode icon. An unscanned main ticket gets a darker title, a tick icon and no
            // subtitle, so its row uses the title-only layout.
            val mainTitleColor = Color(
                if (mainTicket.isScanned) AndroidColor.parseColor("#646464") 
                else AndroidColor.parseColor("#121212"))
            val mainSubtitle = if (mainTicket.isScanned) 
                stringResource(R.string.tickets_assign_scanned_venue) else null
            val mainSubtitleColor = if (mainTicket.isScanned) 
                Color(AndroidColor.parseColor("#999999")) else null
            val mainIcon = if (mainTicket.isScanned) 
                painterResource(R.drawable.barcode) 
                else painterResource(R.drawable.tick)
            
            TicketItem(
                titleText = mainTitle,
                titleColor = mainTitleColor,
                subtitle = mainSubtitle,
                subtitleColor = mainSubtitleColor,
                icon = mainIcon,
                showBottomDivider = dependantTickets != null && dependantTickets.isNotEmpty()
            )

            if (dependantTickets != null && dependantTickets.isNotEmpty()) {
                dependantTickets.forEachIndexed { index, ticket ->
                    val dependantTitle = ticket.title
                    
                    val dependantTitleColor = Color(
                        if (ticket.isScanned) AndroidColor.parseColor("#646464") 
                        else AndroidColor.parseColor("#121212")
                    )
                    // A dependant always has a subtitle: the scanned-venue text if scanned, else
                    // the dependant text. Dependant rows therefore always use the two-line layout.
                    val dependantSubtitle = if (ticket.isScanned) {
                        stringResource(R.string.tickets_assign_scanned_venue)
                    } else {
                        stringResource(R.string.tickets_assign_dependant)
                    }
                    val dependantSubtitleColor = Color(
                        if (ticket.isScanned) AndroidColor.parseColor("#999999") 
                        else AndroidColor.parseColor("#646464")
                    )
                    val dependantIcon = if (ticket.isScanned) 
                        painterResource(R.drawable.barcode) 
                        else painterResource(R.drawable.tick)
                    
                    // Only the last dependant has no divider. With three dependants, index < 2
                    // holds for indices 0 and 1, so the row at index 2 ends the card without a
                    // line.
                    TicketItem(
                        titleText = dependantTitle,
                        titleColor = dependantTitleColor,
                        subtitle = dependantSubtitle,
                        subtitleColor = dependantSubtitleColor,
                        icon = dependantIcon,
                        showBottomDivider = index < dependantTickets.size - 1
                    )
                }
            }
        }
    }
}
