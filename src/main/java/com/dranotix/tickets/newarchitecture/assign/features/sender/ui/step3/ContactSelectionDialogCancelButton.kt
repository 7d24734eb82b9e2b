/*
 * Passes the shared cancel string and the h style to mb_2.b as an l2_2 extension; unlike
 * ContactSelectionCancelButton, it passes no color argument.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3

import androidx.compose.runtime.Composable
import com.dranotix.tickets.R
import f1.mb_2
import f1.yb_2
import k0.l2_2
import app.toolbar.h_2

@Composable
fun l2_2.ContactSelectionDialogCancelButton() {
    mb_2.b(
        text = h_2.c(R.string.tickets_assign_cancel),
        style = yb_2.a.current.h
    )
}
