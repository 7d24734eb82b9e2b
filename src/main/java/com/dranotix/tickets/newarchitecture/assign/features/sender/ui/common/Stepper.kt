/*
 * Draws a three-segment progress bar for a Stepper state by mapping the state to the highest
 * filled segment index, then colouring each segment by comparing its index to that value.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model.Stepper
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.AssignTheme

@Composable
fun Stepper(
    state: Stepper,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Because this when is an expression, it must cover every Stepper value. OFF maps to -1,
        // so no index from 0 to 2 qualifies and all bars stay grey.
        val level =
            when (state) {
                Stepper.OFF -> -1
                Stepper.STEP_1 -> 0
                Stepper.STEP_2 -> 1
                Stepper.STEP_3 -> 2
            }
        (0..2).forEachIndexed { index, _ ->
            val backgroundColor =
                if (index <= level) {
                    AssignTheme.colors.primary
                } else {
                    Color(android.graphics.Color.parseColor("#d6d6d6"))
                }
            // weight(1f) splits the Row's width left after the spacers equally among the three 5
            // dp bars.
            Box(
                modifier =
                    Modifier
                        .background(backgroundColor)
                        .height(5.dp)
                        .weight(1f),
            )
            // Spacers go only between bars, which gives two 3 dp gaps and none after the last bar.
            if (index < 2) {
                Spacer(Modifier.width(width = 3.dp))
            }
        }
    }
}
