/*
 * Passes the contact-source prompt string, a fixed hex color and the h style to mb_2.b; unlike its
 * neighbours, it needs no l2_2 receiver.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3

import android.graphics.Color
import androidx.compose.runtime.Composable
import com.dranotix.tickets.R
import d2.q0_2
import f1.mb_2
import f1.yb_2
import app.toolbar.h_2

@Composable
fun ContactSelectionDialogSourceLabel() {
    // Color.parseColor runs again on each recomposition, turning the hex literal into an ARGB int.
    mb_2.b(
        text = h_2.c(R.string.tickets_assign_step3_select_contact_source),
        color = q0_2.c(Color.parseColor("#121212")),
        style = yb_2.a.current.h
    )
}
