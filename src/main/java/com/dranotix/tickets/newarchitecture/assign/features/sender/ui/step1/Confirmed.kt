/*
 * A stateless row for step 1 once the question has been answered. The answer text fills the width,
 * the edit icon sits at the end, and both call onReset, so either tap undoes the answer. The
 * caller decides what onReset does to the state.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step1

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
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
import com.dranotix.tickets.R

/**
 * The answer given (attending); tapping the answer or the edit icon takes it back.
 */
@Composable
internal fun Confirmed(onReset: () -> Unit) {
    // Vertical centring keeps the text aligned with the 20 dp icon.
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) gives the text all the width the icon leaves, so the tap area covers the
        // whole row except the icon. The colour is parsed from a hex string on every composition.
        Text(
            text = stringResource(R.string.tickets_yes),
            modifier = Modifier.weight(1f).clickable { onReset() },
            color = Color(android.graphics.Color.parseColor("#121212")),
            style = MaterialTheme.typography.bodyMedium
        )
        // A fixed 20 dp square. FillHeight scales the drawable to that height.
        Image(
            modifier = Modifier.size(20.dp).clickable { onReset() },
            painter = painterResource(id = R.drawable.edit),
            contentDescription = "",
            contentScale = ContentScale.FillHeight
        )
    }
}
