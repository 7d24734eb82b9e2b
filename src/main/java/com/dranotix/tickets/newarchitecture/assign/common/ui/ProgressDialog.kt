package com.dranotix.tickets.newarchitecture.assign.common.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import palette.Color2

import indicators.ProgressIndicators

import shapes.RoundedShapes

import dialogs.ProgressDialogProperties

@Composable
internal fun ProgressDialog() {

    Dialog(
        onDismissRequest = {},
        properties = ProgressDialogProperties(4)
    ) {
        // Fixed 100dp box keeps the spinner centred on a small rounded card whatever the screen
        // size.
        Box(
            modifier = Modifier
                .size(100.dp)
                .background(Color2.DialogBackground, RoundedShapes.rounded(8)),
            contentAlignment = Alignment.Center
        ) {
            ProgressIndicators.circular()
        }
    }
}
