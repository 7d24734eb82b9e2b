/*
 * Supplies a reusable RowScope composable lambda that fills a button's content slot with the
 * localized cancel text, styled as titleMedium and colored with AssignTheme's primaryContainer.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.AssignTheme

// Label shown inside DependantSection's cancel button.
internal val cancelButtonLabel: @Composable (RowScope.() -> Unit) =
    @Composable {
        // stringResource resolves against the current configuration, so the label follows locale
        // changes on recomposition.
        val text = stringResource(R.string.tickets_assign_cancel)
        val style = MaterialTheme.typography.titleMedium
        Text(text = text, style = style, color = AssignTheme.colors.primaryContainer)
    }
