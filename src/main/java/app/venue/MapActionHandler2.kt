/*
 * Maps each MapAction to exactly one view-model call or event emission, all inside a single try
 * block. Refresh and DeselectMarker first read the current ui state and do nothing unless it is
 * Loaded.
 */
package app.venue

import kotlin.coroutines.cancellation.CancellationException

// Dispatches map actions to the view model; failures go to its error handler.
class MapActionHandler2(
    private val viewModel: VenueViewModel,
) {
    suspend fun handle(action: MapAction) {
        try {
            when (action) {
                // Load and Retry both always start from level L100, whatever level was selected
                // before.
                MapAction.Load -> viewModel.loadVenue(VenueLevel.L100)
                is MapAction.SearchAction -> viewModel.searchPins(action.query, null)
                is MapAction.SelectLevel -> viewModel.loadLevel(action.level)
                // Refresh reloads the currently selected level rather than resetting to L100.
                MapAction.Refresh -> {
                    val loaded = viewModel.uiState.value as? VenueState.Loaded
                    // Before the state is Loaded, Refresh is a no-op.
                    if (loaded != null) {
                        viewModel.loadVenue(loaded.selectedLevel)
                    }
                }
                MapAction.Back -> viewModel.events.emit(VenueEvent.Back)
                MapAction.Close -> viewModel.events.emit(VenueEvent.Close)
                // Clearing reuses the search call with an empty query.
                MapAction.ClearSearch -> viewModel.searchPins("", null)
                is MapAction.SelectPin -> viewModel.selectPin(action.pin.id, action.pin.level)
                is MapAction.ClickOnMarker -> viewModel.selectPin(action.id, null)
                MapAction.DeselectMarker -> {
                    // The return leaves handle at once without touching state, which is harmless
                    // because nothing follows the when.
                    val loaded = viewModel.uiState.value as? VenueState.Loaded ?: return
                    // The copy is written straight into the view model's mutable state, not
                    // through a view-model method.
                    viewModel.mutableUiState.value = loaded.copy(selectedMarker = null)
                }
                is MapAction.Open -> viewModel.open(action.target, null)
                MapAction.Retry -> viewModel.loadVenue(VenueLevel.L100)
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown ahead of the general catch, so a cancelled coroutine stops
            // instead of being reported as an error.
            throw e
        } catch (e: Exception) {
            // Any other exception from the branches above, including event emission, goes to the
            // error handler instead of propagating.
            viewModel.errorHandler.handle(e)
        }
    }
}
