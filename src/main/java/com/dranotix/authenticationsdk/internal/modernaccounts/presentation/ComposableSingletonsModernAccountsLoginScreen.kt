/*
 * Defines reusable composable text lambdas for the modern accounts login screen. The first and
 * third are row-scoped button labels showing the OK string, the second shows the generic error
 * message, and the fourth shows the link accounts label.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.presentation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dranotix.authenticationsdk.R

internal val modernAccountsLoginLambda1: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.ok))
}

internal val modernAccountsLoginLambda2: @Composable () -> Unit = {
    Text(text = stringResource(id = R.string.generic_error_message))
}

internal val modernAccountsLoginLambda3: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(id = R.string.ok))
}

internal val modernAccountsLoginLambda4: @Composable () -> Unit = {
    Text(text = stringResource(id = R.string.link_accounts))
}
