/*
 * Holds a sample QuickLoginScreen with fixed placeholder values, no loading, no Archtics and no-op
 * click handlers, for rendering the screen on its own.
 */
package com.dranotix.authenticationsdk.internal.modernaccounts.presentation

import androidx.compose.runtime.Composable

internal val quickLoginSample: @Composable () -> Unit = {
    QuickLoginScreen(
        clientName = "Sample App",
        hasArchtics = false,
        isLoading = false,
        landingPageNameAndVersion = "Tickets v3.1.2",
        onClick = { },
        openLearnMore = { }
    )
}
