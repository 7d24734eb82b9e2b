/*
 * A ViewModel that builds a month-by-month calendar of booked event days and lets the user like or
 * unlike events. At start, and again on each monthRequests emission, load fetches events and liked
 * ids, turns showings into one day cell per date, pads each month to whole Sunday-first weeks, and
 * publishes Loaded or ErrorState through _state. A like toggle saves the new liked ids, may emit a
 * review prompt on events, and patches the flag into the days already loaded instead of reloading.
 */
package calendar

import app.events.FeedItemMapper
import app.events.LikedEventsStore
import app.review.ReviewManager
import app.schedule.EventRepository
import config.ExceptionReporter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.time.Instant
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import eventmodel.EventItem

internal class CalendarRepository(
    private val api: EventRepository,
    private val source: LikedEventsStore,
    private val mapper: FeedItemMapper,
    private val reviewManager: ReviewManager,
    private val errorSink: ExceptionReporter
) : ViewModel() {

    /**
     * Starts as LoadingState; load replaces the whole value, toggleLike only replaces a Loaded
     * value.
     */
    val _state = MutableStateFlow<CalendarState>(LoadingState)
    val state: StateFlow<CalendarState> get() = _state

    /** One-off events for the screen: the review prompt after a new like. */
    val events = MutableSharedFlow<ShowAppReviewDialog>()

    val refreshEvents = MutableSharedFlow<Unit>()
    val monthRequests = MutableSharedFlow<Unit>()

    init {
        // Load once on start and again on every month request
        monthRequests
            .onEach {
                // Loads run one at a time in this collector, and with no buffer an emit made
                // during a load suspends until the collector is free again.
                load()
            }
            .onStart {
                load()
            }
            .launchIn(viewModelScope)
    }

    fun consume(action: CalendarAction) {
        // Actions other than ToggleLike are ignored.
        if (action is ToggleLike) viewModelScope.launch { toggleLike(action.eventId) }
    }

    private suspend fun toggleLike(eventId: String) {
        val likedIds = source.loadLikedEvents().toMutableList()
        // remove returns true when the id was stored, so liked is the new state: a stored id gets
        // removed and gives false, a missing id gives true and is added below.
        val liked = !likedIds.remove(eventId)
        if (liked) {
            likedIds.add(eventId)
            // Only a new like may ask for the review; an unlike never does.
            if (reviewManager.shouldAskForReview()) events.emit(ShowAppReviewDialog)
        }
        // Saved before the state check, so a toggle made while loading or in error still persists
        // and the next load shows it.
        source.saveLikedEvents(likedIds)
        // The loaded days take the new flag in place, so an open day sheet stays open.
        val loaded = _state.value as? Loaded ?: return
        _state.value = Loaded(loaded.currentDate, loaded.months.map { month ->
            Month(month.days.map { day ->
                if (day is BookedDay) {
                    // Only matching items inside BookedDay cells change; empty and out-of-range
                    // cells carry no events.
                    BookedDay(day.date, day.iconUrl, day.eventItems.map { if (it.id == eventId) EventItem.withLiked(it, liked) else it })
                } else day
            }, month.yearMonthLabel)
        })
    }

    private suspend fun load() {
        // Each reload shows loading first, which also drops any open day sheet.
        _state.value = LoadingState
        try {
            val months = buildMonths()
            _state.emit(Loaded(LocalDate.now(), months))
        } catch (e: Exception) {
            // Any failure in fetching or building is reported, and the screen gets ErrorState
            // instead of stale months.
            errorSink.reportError(e)
            _state.value = ErrorState
        }
    }

    private suspend fun buildMonths(): List<Month> {
        // Labels are the full month name followed by the four-digit year.
        val monthFmt = DateTimeFormatter.ofPattern("MMMM yyyy", Locale.CANADA)
        // Bookings are event + showing, so there can be duplicate events on the same day.
        val grouped = groupEventsByMonth()
        // The map from groupEventsByMonth keeps insertion order, so months come out in ascending
        // order.
        return grouped.map { (ym, days) ->
            val len = ym.lengthOfMonth()
            val cells = buildList {
                for (d in 1..len) {
                    val date = ym.atDay(d)
                    // Sunday first: 0..6, Sunday=0
                    val dow = (date.dayOfWeek.value % 7) // Monday=1..Sunday=7 -> Sunday=0
                    // If the 1st falls on a Wednesday, dow is 3 and the cells for the three days
                    // before it are added oldest first.
                    if (d == 1 && dow > 0) {
                        buildList<DayModel> {
                            (dow downTo 1).forEach {
                                add(OutOfRangeDay(date.minusDays(it.toLong())))
                            }
                        }
                            .also {
                                addAll(it)
                            }
                    }
                    // Dates without a booked cell become EmptyDay.
                    val cell = days.firstOrNull { it.date == date } ?: EmptyDay(date)
                    add(cell)
                    // If the last day is a Thursday, dow is 4 and offset is 2, adding Friday and
                    // Saturday, so each month holds whole weeks of 7 cells.
                    if (d == len && dow < 6) {
                        val offset = 6 - dow
                        buildList<DayModel> {
                            (1..offset).forEach {
                                add(OutOfRangeDay(date.plusDays(it.toLong())))
                            }
                        }
                            .also {
                                addAll(it)
                            }
                    }
                }
            }
            Month(cells.toImmutableList(), monthFmt.format(ym))
        }.toList()
    }

    private suspend fun groupEventsByMonth(): Map<YearMonth, List<DayModel>> {
        val events = api.getEvents()
        val likedIds = source.loadLikedEvents()
        // Flatten showings into (start time, event) pairs
        val entries = events.flatMap { event ->
            event.eventShowings.map { showing -> showing.showingStartTime to event }
        }
        // Group by local date, turning many showing days into a single model
        val daysByDate = entries
            .groupBy {
                // Start times are epoch seconds
                Instant.ofEpochMilli(it.first * 1000)
                    .atZone(ZoneId.systemDefault())
                    .toLocalDate()
            }
            .mapNotNull { (date, pairs) ->
                val uniqueEvents = pairs
                    .distinctBy { it.second.eventId }
                    .map { it.second }
                when {
                    uniqueEvents.isEmpty() -> null
                    // A day with one event shows that event's square image, or eventImage when
                    // that is null; a day with several events gets no icon.
                    uniqueEvents.size == 1 -> listOf(
                        uniqueEvents.first()
                            .let { event ->
                                BookedDay(
                                    date,
                                    event.run {
                                        squareImageUrl ?: eventImage
                                    },
                                    listOf(
                                        mapper.toUiItem(
                                            event,
                                            event.eventId in likedIds
                                        )
                                    )
                                )
                            }
                    )
                    else -> listOf(
                        BookedDay(
                            date,
                            null,
                            uniqueEvents.map { mapper.toUiItem(it, it.eventId in likedIds) }
                        )
                    )
                }
            }
            .flatten()
        // Group by (year, month)
        val byYm: Map<YearMonth, List<DayModel>> = daysByDate
            .groupBy { month ->
                YearMonth.of(month.date.year, month.date.month)
            }
        // Ensure contiguous month range
        val first = byYm.keys
            .maxOrNull()
            ?: YearMonth.now()
        // Months run from the current month through the latest booked month, and earlier booked
        // months are dropped.
        val localNow = YearMonth.now()
        val result = mutableMapOf<YearMonth, List<DayModel>>()
        var ym = localNow
        // If the latest booking is two months ahead, this gives three entries, the middle one
        // possibly empty. With no events there is one empty current month, and with only past
        // events the map is empty.
        while (!ym.isAfter(first)) {
            result[ym] = byYm[ym].orEmpty()
            ym = ym.plusMonths(1)
        }
        return result
    }
}
