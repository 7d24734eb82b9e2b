package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.schedule.TimetableData
import com.fullstory.compose.fsAttribute
import com.fullstory.compose.fsElement
import com.fullstory.compose.fsUnmask
import com.yinzcam.venues.sba.R
import theme.AppTheme

/**
 * The merch pre-order sheet of a show: a title, three icon-and-label rows, then the pre-order button,
 * which calls [onClick] with [item] and then [onDismissRequest].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ItemActionsSheet(onClick: (TimetableData) -> Unit, onDismissRequest: () -> Unit, item: TimetableData) {
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        containerColor = AppTheme.colors.sheetBackground,
    ) {
        Column(
            Modifier.fsUnmask().padding(24.dp).fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                stringResource(R.string.pre_order_merch_sheet_title),
                color = AppTheme.colors.content,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.titleStyle,
            )
            Spacer(Modifier.height(52.dp))
            IconLabel(painterResource(R.drawable.tickets_icon_selected), stringResource(R.string.merch_must_have_ticket))
            Spacer(Modifier.height(32.dp))
            IconLabel(painterResource(R.drawable.shop_icon_selected), stringResource(R.string.collect_your_merch))
            Spacer(Modifier.height(32.dp))
            IconLabel(painterResource(R.drawable.ic_trust), stringResource(R.string.merch_supports_artists))
            Spacer(Modifier.height(52.dp))
            // The show name goes to FullStory as an attribute, with a schema declaring it a string.
            PrimaryButton(
                stringResource(R.string.pre_order_merch),
                Modifier.fsElement("[Venue] Shop Pre-Order Button")
                    .fsAttribute("showName", item.title)
                    .fsAttribute("data-fs-properties-schema", "{ \"showName\": \"str\" }")
                    .padding(16.dp)
                    .align(Alignment.CenterHorizontally),
                containerColor = AppTheme.colors.buttonBackground,
                contentColor = AppTheme.colors.buttonText,
            ) {
                // The handler runs before dismissal, so it still sees the sheet open.
                onClick(item)
                onDismissRequest()
            }
        }
    }
}

/** A row of a 72dp [icon] tinted in the content colour, then [text]. */
@Composable
fun IconLabel(icon: Painter, text: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        val contentColor = AppTheme.colors.content
        Image(icon, null, Modifier.size(72.dp), colorFilter = ColorFilter.tint(contentColor, BlendMode.SrcIn))
        Spacer(Modifier.width(24.dp))
        Text(text, color = AppTheme.colors.content, style = AppTheme.typography.label)
    }
}

/** A filled button labelled [text] in the given colours. */
@Composable
fun PrimaryButton(
    text: String,
    modifier: Modifier = Modifier,
    containerColor: Color,
    contentColor: Color,
    onClick: () -> Unit,
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(containerColor = containerColor, contentColor = contentColor),
    ) {
        Text(text)
    }
}
