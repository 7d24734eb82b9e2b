/*
 * Supplies a RowScope composable lambda for a button's content slot that shows the localized OK
 * string with default Text styling, taking color from the surrounding content locals.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.dranotix.tickets.R

// Label shown inside the confirmation Button.
internal val okButtonLabel: @Composable (RowScope.() -> Unit) =
    @Composable {
        Text(
            text = stringResource(R.string.tickets_assign_ok)
        )
    }
