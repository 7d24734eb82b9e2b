/*
 * Shows a warning as a modal bottom sheet with an icon, a title, a wrapping subtitle and a
 * full-width button, all placed by constraints inside one layout. Dismissing the sheet and
 * pressing the button both call onDismiss, so the caller decides whether the sheet stays shown.
 */
package com.dranotix.tickets.newarchitecture.assign.common.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.core.graphics.toColorInt
import com.dranotix.tickets.R
import com.dranotix.tickets.newarchitecture.assign.features.sender.ui.AssignTheme

/**
 * The caller creates and owns sheetState; nothing here calls hide on it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WarningSheet(sheetState: SheetState,
                 titleText: String,
                 subtitleText: String,
                 buttonText: String,
                 onDismiss:(() -> Unit)){
    // onDismissRequest runs when the user swipes the sheet down or taps outside it, the same
    // callback the button uses.
    ModalBottomSheet(onDismissRequest = { onDismiss() }, modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight(), sheetState = sheetState, containerColor = Color.White) {
        ConstraintLayout(modifier = Modifier
            .padding(start = 12.dp, end = 12.dp, bottom = 32.dp)
            .fillMaxWidth()) {

            // These four references let each child constrain itself to the others by name.
            val (icon, title, subtitle, button) = createRefs()

            Image(painter = painterResource(id = R.drawable.warning), modifier = Modifier
                .constrainAs(icon){
                    // Icon and title link their tops to each other, so the two top edges line up.
                    top.linkTo(title.top)
                    start.linkTo(parent.start)
                }
                .size(28.dp), contentDescription = "", contentScale = ContentScale.Crop)

            // The text color comes from a fixed hex string, not from the theme.
            Text(text = titleText, color = Color("#121212".toColorInt()) , style = MaterialTheme.typography.titleMedium,  modifier = Modifier
                .constrainAs(title){
                    start.linkTo(icon.end, margin = 8.dp)
                    top.linkTo(icon.top)
                    bottom.linkTo(subtitle.top)
                })

            Text(text = subtitleText, color = Color("#121212".toColorInt()), style = MaterialTheme.typography.bodyMedium,  modifier = Modifier
                .constrainAs(subtitle){
                    // Starting at the title's start indents the subtitle past the icon: 28dp icon
                    // plus 8dp margin gives 36dp. fillToConstraints lets long text wrap before the
                    // parent's end.
                    top.linkTo(title.bottom, margin = 12.dp)
                    start.linkTo(title.start)
                    end.linkTo(parent.end)
                    width = Dimension.fillToConstraints
                })

            Button(
                onClick = { onDismiss() },
                modifier = Modifier
                    .constrainAs(button){
                        // The button spans the parent's full width minus the 12dp start and end
                        // padding, 32dp below the subtitle.
                        top.linkTo(subtitle.bottom, margin = 32.dp)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    },
                shape = RoundedCornerShape(4.dp),
                colors = ButtonDefaults.buttonColors(containerColor = AssignTheme.colors.primaryContainer),
                ) {
                Text(buttonText)
            }
        }
    }
}
