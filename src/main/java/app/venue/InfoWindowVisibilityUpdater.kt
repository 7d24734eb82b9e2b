/*
 * Sets the info-window flag to false while the sheet sits at the "expanded" anchor, otherwise to
 * whether a marker is selected on the level currently shown.
 */
package app.venue

import androidx.compose.runtime.MutableState
import app.feed.AnchoredDragState
import kotlinx.coroutines.CoroutineScope

class InfoWindowVisibilityUpdater(
    private val sheetState: AnchoredDragState<VenueSheetState>,
    private val state: VenueState.Loaded,
    private val infoWindowVisibility: MutableState<Boolean>,
) {
    suspend fun update(scope: CoroutineScope) {
        // The check compares the anchor's key text, so any anchor keyed otherwise counts as not
        // expanded.
        val showInWindow = if (sheetState.state.value.key == "expanded") {
            false
        } else {
            val selected = state.selectedMarker
            selected != null && state.selectedLevel == selected.level
        }
        infoWindowVisibility.value = showInWindow
    }
}
