/*
 * A stateless pair of outlined buttons for the step 1 question, each half the row wide with 8 dp
 * between them. Labels and callbacks are paired in one list, so both buttons share a single style,
 * and each callback goes straight to onClick.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step1

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.AssignTheme

/**
 * The two answers to "are you attending": Yes and No, side by side.
 */
@Composable
internal fun Options(onYes: () -> Unit, onNo: () -> Unit) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // The list order fixes the layout: Yes first, then No. Destructuring the pair gives the
        // string id and its callback.
        listOf(R.string.tickets_yes to onYes, R.string.tickets_no to onNo).forEach { (label, onClick) ->
            OutlinedButton(
                onClick = onClick,
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(4.dp),
                border = BorderStroke(1.dp, AssignTheme.colors.primaryContainer)
            ) {
                Text(stringResource(label))
            }
        }
    }
}
