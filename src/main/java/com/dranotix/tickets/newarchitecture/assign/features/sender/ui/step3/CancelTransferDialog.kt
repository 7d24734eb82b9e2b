/*
 * Shows a modal bottom sheet with a title, a body text and up to two buttons, laid out with
 * ConstraintLayout. A button appears only when its callback is non-null, and each button's
 * constraints check the other callback. Two buttons share one row, while a single button spans the
 * full width. The caller owns sheetState, so showing and hiding the sheet is driven from outside.
 * The buttons only invoke their callbacks and never hide the sheet themselves.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.AssignTheme

/**
 * Passing null for onCancel removes the outlined button, and passing null for onConfirm removes
 * the filled one. With both null, only the texts show, and a dismiss gesture runs onDismiss or
 * nothing.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CancelTransferDialog(
    sheetState: SheetState,
    dialogTitle: String,
    dialogBody: String,
    closeButtonText: String,
    confirmButtonText: String,
    onCancel: (() -> Unit)?,
    onConfirm: (() -> Unit)?,
    onDismiss: (() -> Unit)? = null
) {
    ModalBottomSheet(
        // Dismissal falls back to onCancel, then to a no-op
        onDismissRequest = onDismiss ?: onCancel ?: {},
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        sheetState = sheetState,
        containerColor = Color.White,
    ) {
        // The 32 dp bottom padding sits below the button row, because the buttons link their
        // bottoms to the parent.
        ConstraintLayout(
            modifier = Modifier.padding(start = 12.dp, end = 12.dp, bottom = 32.dp).fillMaxWidth()
        ) {

            // All four references are created even when a button is absent. A button's reference
            // is only linked to while its own callback is non-null, so no constraint points at a
            // composable that was not placed.
            val (
                title, subtitle, cancelButton, confirmButton
            ) = createRefs()

            Text(
                text = dialogTitle,
                modifier = Modifier.constrainAs(title) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(subtitle.top)
                },
                color = Color(android.graphics.Color.parseColor("#121212")),
                style = MaterialTheme.typography.titleMedium
            )

            Text(
                text = dialogBody,
                modifier = Modifier.constrainAs(subtitle) {
                    top.linkTo(title.bottom, margin = 8.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // Filling to constraints makes the body wrap inside the padded sheet width
                    // instead of growing past it.
                    width = Dimension.fillToConstraints
                },
                color = Color(android.graphics.Color.parseColor("#121212")),
                style = MaterialTheme.typography.bodyMedium
            )

            if (onCancel != null) {
                OutlinedButton(
                    onClick = onCancel,
                    modifier = Modifier
                        .constrainAs(cancelButton) {
                            // Here cancel and confirm link to each other, so they split the row
                            // between them. On a 360 dp wide sheet, the content is 336 dp after
                            // the 12 dp side padding. The 4 dp margin on each side leaves 8 dp
                            // between the buttons, so each button gets 164 dp.
                            if (onConfirm != null) {
                                start.linkTo(parent.start)
                                end.linkTo(confirmButton.start, margin = 4.dp)
                            } else {
                                // With no confirm button, cancel stretches across the whole width.
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                            }
                            top.linkTo(subtitle.bottom, margin = 20.dp)
                            bottom.linkTo(parent.bottom)
                            width = Dimension.fillToConstraints
                        },
                    shape = RoundedCornerShape(4.dp),
                    border = BorderStroke(
                        width = 1.dp,
                        color = AssignTheme.colors.primary
                    )
                ) {
                    // A single line with an ellipsis keeps a long close label from wrapping inside
                    // a half-width button.
                    Text(
                        text = closeButtonText,
                        color = AssignTheme.colors.primary,
                        style = MaterialTheme.typography.titleMedium,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }

            if (onConfirm != null) {
                Button(
                    onClick = onConfirm,
                    modifier = Modifier
                        .constrainAs(confirmButton) {
                            // This check mirrors the onConfirm check in the cancel constraints,
                            // and the two checks must stay in step. If they differ, one button
                            // links to a reference that was never placed.
                            if (onCancel != null) {
                                start.linkTo(cancelButton.end, margin = 4.dp)
                            } else {
                                start.linkTo(parent.start)
                            }
                            end.linkTo(parent.end)
                            // Aligning the top with the cancel button keeps both buttons on one
                            // row; alone, confirm sits 20 dp below the body.
                            if (onCancel != null) top.linkTo(cancelButton.top) else top.linkTo(subtitle.bottom, margin = 20.dp)
                            bottom.linkTo(parent.bottom)
                            width = Dimension.fillToConstraints
                        },
                    shape = RoundedCornerShape(4.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = AssignTheme.colors.primary)
                ) {
                    // Unlike the close label, this text has no line limit, so a long confirm label
                    // can wrap onto more lines.
                    Text(
                        text = confirmButtonText,
                        style = MaterialTheme.typography.titleMedium
                    )
                }
            }
        }
    }
}
