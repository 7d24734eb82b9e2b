/*
 * Drives an event detail screen: actions passed to dispatch go through a shared flow collected in
 * init, which loads an event, toggles a like or may ask for a review. A load reads the event and
 * the liked ids, then publishes one LoadedState with the mapped item, its timetable, one row per
 * showing and up to two same-genre events. If the load throws, it publishes ErrorState instead.
 * Toggling a like needs a loaded state, because it reloads the shown event afterwards.
 */
package app.artist.overlay

import android.text.format.DateUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import client.ClientProvider
import config.ExceptionReporter
import app.event.model.Event2
import app.event.model.Ticket2
import app.events.FeedItemMapper
import app.events.LikedEventsStore
import app.review.ReviewManager
import app.schedule.EventRepository
import app.schedule.TimetableData
import app.schedule.TimetableRepository
import com.yinzcam.venues.sba.R
import eventmodel.EventItem
import eventmodel.PremiumSeatingOption
import eventmodel.ShowingItem
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ShowtimesViewModel(
    private val favorites: LikedEventsStore,
    private val eventRepository: EventRepository,
    private val formatter: ClientProvider,
    private val mapper: FeedItemMapper,
    private val timetableRepository: TimetableRepository,
    private val reviewManager: ReviewManager,
    private val errorHandler: ExceptionReporter
) : ViewModel() {

    /**
     * Stays LoadingState until the first load finishes; a refresh whose event is not found leaves
     * the current value unchanged.
     */
    private val state = MutableStateFlow<EventState>(LoadingState)
    val viewState: StateFlow<EventState> = state

    /**
     * With no replay, a prompt emitted while nothing collects is dropped.
     */
    private val effects = MutableSharedFlow<ShowReviewPrompt>()
    val reviewEffects get() = effects

    private val actions = MutableSharedFlow<ArtistAction>()

    init {
        // onEach finishes each handler before taking the next action, so a Refresh or
        // ToggleFavorite that pauses for a prompt holds back later actions.
        actions.onEach { action ->
            when (action) {
                // Refresh reloads no data; it can only emit a review prompt.
                ArtistAction.Refresh -> notifyAfterDelay()
                is ArtistAction.LoadEvent -> launchRefresh(action.id)
                is ArtistAction.ToggleFavorite -> toggleFavorite(action.id)
            }
        }.launchIn(viewModelScope)
    }

    private fun buildShowings(event: Event2): List<ShowingItem> =
        event.eventShowings.map { showing ->
            val startSeconds = showing.showingStartTime
            // The epoch seconds are read in the device time zone, so the date and time text follow
            // that zone.
            val localDateTime = LocalDateTime.ofInstant(Instant.ofEpochSecond(startSeconds), ZoneId.systemDefault())
            val dateText = when {
                // isToday expects milliseconds, so 1,700,000,000 s is passed as 1,700,000,000,000
                // ms.
                DateUtils.isToday(startSeconds * 1000) -> formatter.context.getString(R.string.tonight)
                else -> formatter.dateFormatter.format(localDateTime)
            }
            val time = formatter.timeFormatter.format(localDateTime)
            val eventLink = showing.showingTicketLink.takeIf { it.isNotBlank() }
                ?: event.eventTicketLink.takeIf { it.isNotBlank() }

            // Prefer the showing's own link; fall back to the event-level link when it is missing or blank.
            val rawLink = showing.showingTicketLink.takeIf { it.isNotBlank() }
            // If normalizing gives null or blank, the event's fallback link is used, and a blank
            // fallback becomes null.
            var normalizedLink = rawLink?.normalizeLink()
            if (normalizedLink.isNullOrBlank()) {
                normalizedLink = event.fallbackLink()?.takeIf { it.isNotBlank() }
            }

            // A ticket joins this showing only when its date equals the start seconds exactly; a
            // missing ticket list gives an empty list.
            val premiumOptions = (event.tickets?.tickets as List<Ticket2>?)
                ?.filter { it.date == startSeconds }
                ?.map {
                    PremiumSeatingOption(
                        it.image?.urlThumb.orEmpty(),
                        it.title.stripTags(),
                        it.body,
                        it.link,
                        it.buttonLabel.stripTags()
                    )
                }.orEmpty()

            ShowingItem(
                dateText,
                time,
                eventLink,
                normalizedLink,
                premiumOptions
            )
        }

    private suspend fun fetchTimetable(event: EventItem): TimetableData? {
        // A missing id skips the lookup, and a failed fetch is reported and yields null, so the
        // screen still loads without a timetable.
        val performanceId = event.atVenuId?.toInt() ?: return null
        return try {
            timetableRepository.fetchTimetable(performanceId)
        } catch (e: Exception) {
            errorHandler.reportError(e)
            null
        }
    }

    /**
     * Events come in repository order; the event itself and events with a blank genre are
     * excluded, and each kept item is marked liked from likedIds.
     */
    private suspend fun relatedItems(event: Event2, likedIds: List<String>): List<EventItem> =
        eventRepository.getEvents()
            .filter { otherEvent ->
                val hasGenre = !otherEvent.genre.isNullOrBlank()
                hasGenre && otherEvent.genre == event.genre && otherEvent.eventId != event.eventId
            }
            .take(2)
            .map { otherEvent ->
                mapper.toUiItem(otherEvent, likedIds.contains(otherEvent.eventId))
            }

    private suspend fun refreshEvent(eventId: String) {
        val event = eventRepository.getEvent(eventId) ?: return
        val likedIds = favorites.loadLikedEvents()
        val eventItem = mapper.toUiItem(event, likedIds.contains(eventId))
        // The timetable and related events are awaited before this assignment, so the screen
        // changes once, and their exceptions reach launchRefresh.
        state.value = LoadedState(
            eventItem,
            fetchTimetable(eventItem),
            ArrayList(buildShowings(event)),
            relatedItems(event, likedIds)
        )
    }

    private suspend fun toggleFavorite(id: String) {
        // Does nothing unless an event is loaded, since the reload needs its id.
        val current = state.value as? LoadedState ?: return
        val stored = favorites.loadLikedEvents().toMutableList()

        // Only adding a like can prompt, and the save waits for that 200 ms pause; remove drops
        // the first match.
        if (stored.contains(id)) stored.remove(id) else { stored.add(id); notifyAfterDelay() }
        favorites.saveLikedEvents(stored)

        // Reloads so the item's liked flag matches the saved list.
        launchRefresh(current.eventItem.id)
    }

    private fun launchRefresh(eventId: String) {
        viewModelScope.launch {
            // A failed load is reported and shows the error view, whose retry loads again.
            try {
                refreshEvent(eventId)
            } catch (e: Exception) {
                errorHandler.reportError(e)
                state.value = ErrorState
            }
        }
    }

    private suspend fun notifyAfterDelay() {
        if (reviewManager.shouldAskForReview()) {
            // The prompt is emitted only when shouldAskForReview returns true, after a 200 ms
            // pause.
            delay(200L)
            effects.emit(ShowReviewPrompt)
        }
    }

    fun dispatch(action: ArtistAction) {
        // Returns at once; the emit runs in its own coroutine and the collector in init handles
        // it.
        viewModelScope.launch { actions.emit(action) }
    }

}
