package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.ui.screen

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

import com.dranotix.tickets.R

// Title shown in the pending transfers top bar.
internal val pendingTransfersTitle: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.tickets_assign_pending_transfers),
        color = Color.White,
        style = MaterialTheme.typography.subtitle1,
    )
}

// Close icon shown in the pending transfers top bar.
internal val closeIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Close,
        contentDescription = "Close",
        tint = Color.White,
    )
}
