/*
 * Renders the calendar as a Voyager screen whose state comes from a Koin-provided
 * CalendarRepository. Content switches between a loading indicator, an error view and a grid of
 * months, and overlays a back button, a status-bar gradient and a bottom fade. Loaded state goes
 * to renderLoadedState, which lays out one MonthView per month. MonthView splits each month's days
 * into weeks for DayCell. Actions from a cell's day sheet travel back through the onAction
 * callback to the repository's consume method, and a ShowAppReviewDialog event from the repository
 * raises a local flag that shows the review dialog until it is dismissed.
 */
package calendar

import analytics.AnalyticsPage
import analytics.AnalyticsTracker
import analytics.LogPagePresented
import app.common.ErrorView
import app.effects.collectAsEffect
import app.review.AppReviewDialog
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.window.core.layout.WindowWidthSizeClass
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.core.screen.ScreenKey
import cafe.adriel.voyager.core.screen.uniqueScreenKey
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.fullstory.compose.fsAttribute
import com.yinzcam.venues.sba.R
import daysheet.DaySheet
import images.RemoteImage
import java.time.LocalDate
import loading.LoadingIndicator
import org.koin.androidx.compose.koinViewModel
import theme.AppTheme
import theme.DarkBackground
import tracking.rememberAnalyticsTracker

class CalendarScreen : Screen {
    /**
     * uniqueScreenKey gives every instance its own key, so two CalendarScreen instances on the
     * navigator stack count as separate screens.
     */
    override val key: ScreenKey = uniqueScreenKey

    @Composable
    override fun Content() {
        LogPagePresented(AnalyticsPage.Calendar)

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(AppTheme.colors.background, RectangleShape),
            contentAlignment = Alignment.Center,
        ) {
            Spacer(Modifier.windowInsetsTopHeight(WindowInsets.systemBars))

            // Remembered UI-only flag: the repository event sets it to true and dismissing the
            // dialog sets it back to false.
            var showAppReviewDialog by remember { mutableStateOf(false) }

            // The repository is resolved from Koin as a ViewModel, so its state and events survive
            // recomposition of this screen.
            val viewModel = koinViewModel<CalendarRepository>()
            val state by viewModel.state.collectAsState()

            // Only ShowAppReviewDialog is handled here; any other event type passed through this
            // flow is ignored.
            viewModel.events.collectAsEffect { event ->
                if (event is ShowAppReviewDialog) {
                    showAppReviewDialog = true
                }
            }

            val navigator = LocalNavigator.currentOrThrow
            // The grid state is created here rather than inside the grid so that both the grid and
            // the back-button shadow below can read the same scroll position.
            val scrollState = rememberLazyGridState()

            // The back button gets a shadow once the grid is scrolled away from the top
            val isScrolled by remember { derivedStateOf { scrollState.canScrollBackward } }
            // Moves between 0 dp and 8 dp over 300 ms whenever isScrolled flips, rather than
            // jumping.
            val elevation by animateDpAsState(
                targetValue = if (isScrolled) 8.dp else 0.dp,
                animationSpec = tween(300),
            )

            // Binding state to a local val lets the Loaded branch smart-cast it, because a
            // delegated property cannot be smart-cast.
            when (val calendarState = state) {
                is Loaded -> renderLoadedState(calendarState, scrollState, viewModel::consume)
                LoadingState -> {
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        LoadingIndicator()
                    }
                }
                ErrorState -> ErrorView(onRetry = {})
            }

            // Declared after the content inside the Box, so the back button sits above the
            // scrolling grid.
            Row(
                modifier = Modifier
                    .statusBarsPadding()
                    .align(Alignment.TopStart)
                    .height(64.dp)
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                IconButton(
                    onClick = { navigator.pop() },
                    modifier = Modifier
                        .testTag("[App] Back button")
                        .graphicsLayer {
                            // The elevation is read inside the graphicsLayer block, so the shadow
                            // animation updates the layer without recomposing the button; the
                            // shape makes the shadow circular to match the background.
                            shadowElevation = elevation.toPx()
                            shape = CircleShape
                        }
                        .background(AppTheme.colors.background, CircleShape),
                ) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
            }

            // Its height equals the status-bar inset, so only the strip behind the system icons is
            // darkened, fading from DarkBackground to transparent.
            Box(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .height(WindowInsets.statusBars.asPaddingValues().calculateTopPadding())
                    .fillMaxWidth()
                    .background(Brush.verticalGradient(listOf(DarkBackground, Color.Transparent))),
            )

            // A 32 dp fade to 40% black along the bottom edge, drawn over whatever the grid has
            // scrolled there.
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .height(32.dp)
                    .fillMaxWidth()
                    .background(
                        Brush.verticalGradient(listOf(Color.Transparent, Color.Black.copy(alpha = 0.4f)))
                    ),
            )

            // Composed last so the dialog is placed above every other child.
            if (showAppReviewDialog) {
                AppReviewDialog(onDismiss = { showAppReviewDialog = false })
            }
        }
    }

    /**
     * The BoxScope receiver is what makes matchParentSize available, so the grid fills the screen
     * Box without affecting its measured size.
     */
    @Composable
    fun BoxScope.renderLoadedState(
        loadedState: Loaded,
        scrollState: LazyGridState,
        onAction: (CalendarAction) -> Unit,
    ) {
        Box(modifier = Modifier.matchParentSize()) {
            val topPadding = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
            // COMPACT widths get one column of months; any wider size class gets two.
            val widthSizeClass = currentWindowAdaptiveInfo().windowSizeClass.windowWidthSizeClass

            LazyVerticalGrid(
                columns = if (widthSizeClass == WindowWidthSizeClass.COMPACT) GridCells.Fixed(1) else GridCells.Fixed(2),
                modifier = Modifier.matchParentSize(),
                state = scrollState,
                contentPadding = PaddingValues(start = 16.dp, top = 64.dp + topPadding, end = 16.dp),
                verticalArrangement = Arrangement.spacedBy(32.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // Items have no explicit key, so they are identified by their position in
                // loadedState.months.
                items(loadedState.months) { month ->
                    MonthView(month, loadedState.currentDate, onAction)
                }
            }
        }
    }

    @Composable
    private fun MonthView(
        month: Month,
        today: LocalDate,
        onAction: (CalendarAction) -> Unit,
    ) {
        Column(modifier = Modifier.padding(vertical = 8.dp)) {
            // Created once per month and handed to every DayCell, rather than looked up in each
            // cell.
            val analytics = rememberAnalyticsTracker()

            Text(
                text = month.yearMonthLabel,
                modifier = Modifier.padding(bottom = 16.dp),
                color = AppTheme.colors.primaryText,
                style = AppTheme.typography.title,
            )

            Row(modifier = Modifier.fillMaxWidth()) {
                // Headers start on Sunday, so the column a day lands in is its index in month.days
                // modulo 7; month.days must begin on a Sunday for dates to line up.
                val weekDays = remember { arrayOf("SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT") }
                for (weekDay in weekDays) {
                    Text(
                        text = weekDay,
                        modifier = Modifier
                            .weight(1f)
                            .padding(bottom = 8.dp),
                        color = AppTheme.colors.secondaryText,
                        fontSize = 10.sp,
                        textAlign = TextAlign.Center,
                        style = AppTheme.typography.caption,
                    )
                }
            }

            // One row per week
            for (week in month.days.chunked(7)) {
                // Each row holds up to seven cells, and weight(1f) makes them share the row width
                // equally.
                Row(modifier = Modifier.fillMaxWidth()) {
                    for (day in week) {
                        DayCell(day, today, analytics, onAction)
                    }
                }
            }
        }
    }

    @Composable
    fun RowScope.DayCell(
        day: DayModel,
        today: LocalDate,
        analytics: AnalyticsTracker,
        onAction: (CalendarAction) -> Unit,
    ) {
        // Each cell remembers its own sheet state, so opening one day's sheet does not affect any
        // other cell.
        var daySheetState by remember { mutableStateOf<DaySheetState>(HiddenSheetState) }

        // Order matters: aspectRatio and weight make the cell a square one-seventh of the row,
        // padding leaves a hairline gap, and clip rounds everything drawn after it with corners at
        // 35% of the cell size.
        val cellModifier = Modifier
            .aspectRatio(1f)
            .weight(1f)
            .padding(0.5.dp)
            .clip(RoundedCornerShape(35))

        // The branches are checked in order: out-of-range days are never dimmed, past days are
        // dimmed and not clickable even when booked, and only today's or later booked days open
        // the sheet. If today is the 10th, a booked 9th is dimmed to 50% and ignores taps.
        val interactionModifier = when {
            day is OutOfRangeDay -> Modifier
            day.date.isBefore(today) -> Modifier.alpha(0.5f)
            day is BookedDay -> Modifier
                .testTag("[App] Calendar Event")
                .fsAttribute("eventName", day.eventItems.joinToString { it.title })
                .clickable {
                    analytics.trackCalendarEventClick(day.eventItems)
                    // Opens this cell's sheet with the same events that were just reported to
                    // analytics.
                    daySheetState = ExpandedSheetState(day.eventItems)
                }
            else -> Modifier
        }

        // Used as an expression without an else branch, so the compiler requires these cases to
        // cover every DayModel; out-of-range days get a 30% surface tint.
        val backgroundColor = when (day) {
            is BookedDay, is EmptyDay -> AppTheme.colors.surface
            is OutOfRangeDay -> AppTheme.colors.surface.copy(alpha = 0.3f)
        }

        Box(
            modifier = cellModifier
                .then(interactionModifier)
                .background(backgroundColor, RectangleShape),
        ) {
            if (day is BookedDay) {
                // The remote icon fills the cell and is cropped to it, with the placeholder
                // drawable shown in its place.
                RemoteImage(
                    day.iconUrl,
                    null,
                    Modifier.fillMaxSize(),
                    ContentScale.Crop,
                    R.drawable.calendar_placeholder,
                )
                // A gradient over the top 70% of the cell, from 70% background colour to
                // transparent, keeps the day number readable over the image.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(0.7f)
                        .background(
                            Brush.verticalGradient(
                                0f to AppTheme.colors.background.copy(alpha = 0.7f),
                                1f to Color.Transparent,
                            )
                        ),
                )
            }

            // Out-of-range days show no number, only their faded surface.
            if (day !is OutOfRangeDay) {
                // With the Box's default top-start placement, the number is centred in the
                // top-left quarter of the cell.
                Box(modifier = Modifier.fillMaxSize(0.5f), contentAlignment = Alignment.Center) {
                    Text(
                        text = day.date.dayOfMonth.toString(),
                        color = AppTheme.colors.primaryText,
                        style = AppTheme.typography.caption,
                    )
                }
            }
        }

        // DaySheet is composed for every cell, shown or hidden; closing it resets only this cell's
        // state back to HiddenSheetState.
        DaySheet(
            daySheetState,
            { action -> onAction(action) },
            { daySheetState = HiddenSheetState },
        )
    }
}
