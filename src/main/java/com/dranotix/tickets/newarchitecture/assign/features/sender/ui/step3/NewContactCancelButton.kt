/*
 * Passes the shared cancel string, AssignTheme's accent color and the h style to mb_2.b, the same
 * arguments that ContactSelectionCancelButton passes.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3

import androidx.compose.runtime.Composable
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.AssignTheme
import f1.mb_2
import f1.yb_2
import k0.l2_2
import app.toolbar.h_2

@Composable
fun l2_2.NewContactCancelButton() {
    mb_2.b(
        text = h_2.c(R.string.tickets_assign_cancel),
        color = AssignTheme.colors.accent,
        style = yb_2.a.current.h
    )
}
