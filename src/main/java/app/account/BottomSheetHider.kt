/*
 * Sends BackAction through the view model's request flow, in its viewModelScope, only when the
 * bottom sheet's current anchor has the key hidden.
 */
package app.account

import androidx.lifecycle.viewModelScope
import app.feed.AnchoredDragState
import c50.sendEvent

class BottomSheetHider(
    private val bottomSheetState: AnchoredDragState,
    private val viewModel: HomeViewModel,
) {
    suspend fun hideIfHidden() {
        if (bottomSheetState.currentAnchor.key == "hidden") {
            viewModel.requestFlow.sendEvent(BackAction, viewModel.viewModelScope)
        }
    }
}
