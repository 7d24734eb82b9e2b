/*
 * Holds the shop's catalogue state and reloads it on request. Actions sent to the shared flow are
 * collected in the view model's scope and passed to consume, which starts a load. Each load sets
 * the state to loading, then to the fetched list or to the error state.
 */
package shop

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.schedule.TimetableData
import app.schedule.TimetableRepository
import config.ExceptionReporter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** What the shop shows: loading, the current shows' merch, or an error. */
sealed interface ShopState

object ShopLoading : ShopState

class ShopLoaded(@JvmField val items: List<TimetableData>) : ShopState

object ShopError : ShopState

/** What the shop screen asks of its view model. */
sealed interface ShopScreenAction

/** Load the catalogue again (pull to refresh, the error state's button). */
object RefreshAction : ShopScreenAction

/**
 * The SHOP tab's view model: the merch catalogue of the shows now on, from [repository]. It loads on
 * creation and again on each [RefreshAction] sent to [actions]; a failed load is reported and shown
 * as [ShopError].
 */
class CatalogViewModel(
    private val repository: TimetableRepository,
    private val exceptionReporter: ExceptionReporter,
) : ViewModel() {
    private val _state = MutableStateFlow<ShopState>(ShopLoading)

    @JvmField
    val state: StateFlow<ShopState> = _state.asStateFlow()

    /**
     * No replay or buffer: an emit suspends until the collector started in init takes it.
     */
    @JvmField
    val actions = MutableSharedFlow<ShopScreenAction>()

    init {
        viewModelScope.launch {
            actions.collect { consume(it) }
        }
        load()
    }

    fun consume(action: ShopScreenAction) {
        when (action) {
            RefreshAction -> load()
        }
    }

    private fun load() {
        // Each load is its own coroutine, so overlapping refreshes race and the last one to finish
        // sets the state.
        viewModelScope.launch {
            _state.value = ShopLoading
            _state.value = try {
                ShopLoaded(repository.fetchCurrentTimetables())
            } catch (e: Exception) {
                // Cancellation is rethrown rather than reported as a shop error.
                if (e is CancellationException) throw e
                exceptionReporter.reportError(e)
                ShopError
            }
        }
    }
}
