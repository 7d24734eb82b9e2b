/*
 * Renders a full-width white card with a thin grey border, holding a small unavailable icon
 * followed by the tickets_assign_no_tickets_available text. It takes no parameters and keeps no
 * state, so callers alone decide when it appears.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import androidx.compose.ui.layout.ContentScale

import com.dranotix.tickets.R

@Composable
fun NoTicketsAvailable() {
    // Each hex color is parsed by android.graphics.Color into an ARGB int on every composition and
    // then wrapped in a Compose Color.
    Card(
        modifier = Modifier.fillMaxWidth(1.0f),
        shape = RoundedCornerShape(3.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        border = BorderStroke(1.dp, Color(android.graphics.Color.parseColor("#d6d6d6")))
    ) {
        // Padding comes before fillMaxWidth, so the 16dp inset sits inside the card's full width.
        Row(
            modifier = Modifier.padding(16.dp).fillMaxWidth(1.0f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // ContentScale.Crop scales the drawable to cover the 24dp square and clips whatever
            // overflows when its aspect ratio differs.
            Image(
                painter = painterResource(R.drawable.unavailable),
                contentDescription = "",
                modifier = Modifier.size(24.dp),
                contentScale = ContentScale.Crop,
            )
            Spacer(Modifier.width(8.dp))
            // weight(1f) gives the text all the width left after the 24dp icon and 8dp spacer, so
            // a long message wraps instead of pushing past the row.
            Text(
                stringResource(R.string.tickets_assign_no_tickets_available),
                modifier = Modifier.weight(1f),
                color = Color(android.graphics.Color.parseColor("#121212")),
                style = MaterialTheme.typography.titleSmall
            )
        }
    }
}
