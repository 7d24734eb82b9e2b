/*
 * Shows a modal, centered 100dp white rounded box holding an indeterminate circular spinner, meant
 * to block the screen while work runs.
 */
package com.dranotix.tickets.newarchitecture.assign.common.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.window.DialogProperties

@Composable
internal fun ProgressDialog() {

    // The empty dismiss callback ignores back presses and outside taps, so the dialog stays up
    // until the caller stops composing ProgressDialog.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties()
    ) {
        Box(
            modifier = Modifier
                .size(100.dp)
                .background(Color.White, RoundedCornerShape(8.dp)),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator()
        }
    }
}
