/*
 * Shows a modal bottom sheet with a title, body text and a full-width button, stacked in a
 * ConstraintLayout. The caller owns the SheetState and the onDismiss callback. A dismiss request
 * from the sheet itself and a click on the button both go to that same callback, so the caller
 * decides what closing does.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.foundation.shape.RoundedCornerShape
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.AssignTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NotificationSheet(
    sheetState: SheetState,
    titleText: String,
    bodyText: String,
    onDismiss: () -> Unit
) {
    // wrapContentHeight lets the sheet's height follow its content, including the 32 dp bottom
    // padding set below.
    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        sheetState = sheetState,
        containerColor = Color.White,
        content = {
            ConstraintLayout(
                modifier =
                    Modifier
                        .padding(start = 12.dp, end = 12.dp, bottom = 32.dp)
                        .fillMaxWidth(),
            ) {
                // There is one reference per child, and each constrainAs block positions its child
                // only against the parent or a sibling named here.
                val (title, subtitle, button) = createRefs()

                Text(
                    text = titleText,
                    modifier =
                        Modifier.constrainAs(title) {
                            // The title keeps its natural width at the top-start corner. Its
                            // bottom link to the body's top, together with the body's top link to
                            // the title, stacks the two vertically.
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                            bottom.linkTo(subtitle.top)
                        },
                    color = Color(android.graphics.Color.parseColor("#121212")),
                    style = MaterialTheme.typography.titleMedium,
                )
                Text(
                    text = bodyText,
                    modifier =
                        Modifier.constrainAs(subtitle) {
                            top.linkTo(title.bottom, 8.dp)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            // fillToConstraints stretches the body between the parent's start and
                            // end, so long text wraps inside the 12 dp side padding.
                            width = Dimension.fillToConstraints
                        },
                    color = Color(android.graphics.Color.parseColor("#121212")),
                    style = MaterialTheme.typography.bodyMedium,
                )
                TextButton(
                    onClick = { onDismiss() },
                    modifier =
                        Modifier.constrainAs(button) {
                            // The button sits 32 dp under the body and, like the body, spans the
                            // full padded width.
                            top.linkTo(subtitle.bottom, 32.dp)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            width = Dimension.fillToConstraints
                        },
                    shape = RoundedCornerShape(4.dp),
                    colors =
                        ButtonDefaults.textButtonColors(
                            containerColor = AssignTheme.colors.primary,
                        ),
                    content = { },
                )
            }
        },
    )
}
