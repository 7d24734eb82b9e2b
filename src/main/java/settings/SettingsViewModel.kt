/*
 * Loads the feed's event image URLs once, when the view model is created, and exposes them as a
 * read-only flow.
 */
package settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.schedule.EventRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The debug tools' view model (Koin case 17): the image URLs of the events in the feed, for the
 * colour-count screen. It loads them on creation; a failed load leaves the list empty.
 */
class SettingsViewModel(private val repository: EventRepository) : ViewModel() {
    private val _imageUrls = MutableStateFlow<List<String>>(emptyList())

    val imageUrls: StateFlow<List<String>> = _imageUrls.asStateFlow()

    init {
        viewModelScope.launch {
            try {
                // Blank strings are dropped, and the list is published in one assignment.
                _imageUrls.value = repository.getEvents().map { it.eventImage }.filter { it.isNotBlank() }
            } catch (e: Exception) {
                // Cancellation is rethrown so clearing the view model still stops the coroutine;
                // any other failure is swallowed.
                if (e is CancellationException) throw e
            }
        }
    }
}
