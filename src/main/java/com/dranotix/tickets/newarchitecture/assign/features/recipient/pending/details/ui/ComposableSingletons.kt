/*
 * Keeps two composable row-content lambdas as stored values, so each is built once and reused
 * instead of being recreated. Each lambda renders one localized button label in the shared text
 * style. Only the first also sets a color, the theme's outlined-button text color.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.ui

import androidx.compose.runtime.Composable
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.AssignTheme
import f1.LocalTypography
import f1.Text
import k0.RowScope
import app.toolbar.stringResource

internal object `ComposableSingletons$AssignDetailsSheetKt` {

    // Content of the "not now" outlined button
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.tickets_assign_not_now),
            color = AssignTheme.colors.outlinedButtonText,
            style = LocalTypography.current.h
        )
    }

    // Content of the "accept" button
    internal val lambda_2: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.tickets_assign_accept),
            style = LocalTypography.current.h
        )
    }
}
