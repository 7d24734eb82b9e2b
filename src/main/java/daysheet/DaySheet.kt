/*
 * Shows one day's events in a modal bottom sheet and sends taps back to the caller. It draws
 * nothing unless the state is expanded, so the caller decides when the sheet shows through the
 * state, and the sheet closes through onDismiss. Each row keeps its own liked flag, so the heart
 * changes before the view model's list does, while ToggleLike carries the change out through
 * onAction. Opening an event goes through the Voyager navigator taken from the composition.
 */
package daysheet

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.artist.overlay.ArtistOverlay
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import calendar.CalendarAction
import calendar.DaySheetState
import calendar.ExpandedSheetState
import calendar.ToggleLike
import com.fullstory.compose.fsUnmask
import com.yinzcam.venues.sba.R
import images.RemoteImage
import likes.LikeButton
import theme.AppTheme

/**
 * The events of one calendar day in a bottom sheet, shown while [state] is expanded: a tap on an
 * event closes the sheet and opens its overlay; its heart sends [ToggleLike] through [onAction].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DaySheet(state: DaySheetState, onAction: (CalendarAction) -> Unit, onDismiss: () -> Unit) {
    // Any other state composes nothing, so the sheet leaves the screen as soon as the state stops
    // being expanded.
    if (state !is ExpandedSheetState) return
    // Throws if no Voyager navigator is provided above this composable.
    val navigator = LocalNavigator.currentOrThrow
    ModalBottomSheet(onDismissRequest = onDismiss, containerColor = AppTheme.colors.sheetBackground) {
        Column(
            modifier = Modifier
                .fsUnmask()
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Rows are composed by position without keys; the id key on the remembered flag below
            // seeds it again when a different event lands at a position.
            for (eventItem in state.events) {
                // Seeded from the item when its id changes; a tap flips it at once, before the
                // view model's state catches up.
                var isLiked by remember(eventItem.id) { mutableStateOf(eventItem.isLiked) }
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // onDismiss runs before the overlay is pushed, so the caller's dismiss
                            // handling happens first.
                            onDismiss()
                            navigator.push(ArtistOverlay(eventItem.id, eventItem.title))
                        },
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Uses the square image if there is one, else the wide one; with both null,
                    // RemoteImage shows the placeholder.
                    RemoteImage(
                        eventItem.squareImageUrl ?: eventItem.imageUrl,
                        null,
                        Modifier.size(64.dp).clip(RoundedCornerShape(8.dp)),
                        ContentScale.Crop,
                        R.drawable.calendar_placeholder,
                    )
                    // Weight 1 gives the text all the width left after the 64dp image and the
                    // heart, which keeps the heart at the row's end.
                    Column(modifier = Modifier.weight(1f)) {
                        Text(eventItem.title, color = AppTheme.colors.primaryText, style = AppTheme.typography.label)
                        Text(eventItem.date, color = AppTheme.colors.secondaryText, style = AppTheme.typography.caption)
                    }
                    LikeButton(
                        modifier = Modifier
                            .clip(CircleShape)
                            .clickable {
                                // The inner clickable takes the tap, so tapping the heart never
                                // opens the overlay. The flag is keyed only by id, so a later
                                // change to the item's isLiked does not reset it.
                                isLiked = !isLiked
                                onAction(ToggleLike(eventItem.id))
                            }
                            .padding(8.dp),
                        isLiked = isLiked,
                    )
                }
            }
        }
    }
}
