/*
 * Renders the events feed inside a pull-to-refresh box. It cross-fades between error, loading and
 * loaded content, where the loaded content is an adaptive grid holding a carousel (only under the
 * AllEvents filter), a filter dropdown and event cards. A header of a background image and toolbar
 * buttons is drawn over the top of the container, and its image fades in once the grid leaves its
 * first position. An alert banner sits at the bottom. User intents leave through onAction, while
 * the debug and calendar buttons push screens on the navigator directly; tapping the banner stores
 * the alert locally, which keeps a bottom sheet open until its dismiss callback clears it.
 */
package app.events

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.rounded.BugReport
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.common.ErrorView
import loading.LoadingIndicator
import app.debug.DebugScreen
import app.dispatch.rememberEventItemClickHandler
import app.dispatch.toExtractedText
import app.eventcard.EventCard
import config.AppConfigProvider
import config.AppEnvironment
import theme.appColors
import theme.appTypography
import app.toolbar.ToolbarIconButton
import app.ui2.CarouselRow
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import calendar.CalendarScreen
import com.fullstory.compose.fsAttribute
import com.yinzcam.venues.sba.R
import eventmodel.EventItem
import org.koin.compose.koinInject

/**
 * Content of the events pull-to-refresh container: the event grid, the header
 * toolbar over a background image, and the alert banner with its bottom sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FeedState.PullToRefreshContent(
    modifier: Modifier,
    onAction: (Action) -> Unit,
    eventListingScreen: EventListingScreen,
    pullRefreshContainer: BoxScope,
) {
    // Only the environment of this config is read, to decide whether the debug button appears.
    val applicationConfig = koinInject<AppConfigProvider>()
    // Shared by carousel taps and card taps; both convert their item with toExtractedText before
    // handing it over.
    val eventItemClickHandler = rememberEventItemClickHandler()
    // Remembered outside AnimatedContent, so the scroll position is kept while the content
    // switches, and the header logic below can observe it.
    val lazyGridState = rememberLazyGridState()
    // currentOrThrow throws if no Voyager navigator is provided higher in the composition.
    val navigator = LocalNavigator.currentOrThrow
    // Event currently focused in the carousel
    var visibleEvent by remember { mutableStateOf<EventItem?>(null) }
    // Alert whose bottom sheet is open; null means no sheet is shown.
    var alertBottomSheet by remember { mutableStateOf<AlertItem?>(null) }

    // True while the grid is scrolled to its top; drives the header styling
    var isOnListStart by remember {
        // Starts true so the header uses its at-top styling on the first frame, before the grid
        // reports any scroll.
        mutableStateOf(true)
    }
    // Keyed on canScrollBackward, so the effect reruns whenever that flips. For example, scrolling
    // one row down makes it true, which sets isOnListStart to false, and the header image animates
    // to alpha 1.
    LaunchedEffect(lazyGridState.canScrollBackward) {
        isOnListStart = !lazyGridState.canScrollBackward
    }
    // Without the carousel at the top, the grid is pushed below the status bar plus 64dp so its
    // first row starts under the header. This shadowed modifier is used only by the grid.
    @Suppress("NAME_SHADOWING")
    val modifier = if (filtering != ResultFilter.AllEvents) modifier.statusBarsPadding().padding(top = 64.dp) else modifier
    // contentKey is the state's class, so two LoadedState values share a key and refreshed data
    // swaps in place without a fade. Switching between error, loading and loaded fades over 300ms.
    AnimatedContent(
        targetState = listContentState,
        modifier = Modifier.fillMaxSize(),
        transitionSpec = { fadeIn(tween(300)) togetherWith fadeOut(tween(300)) },
        contentKey = { it.javaClass },
    ) { content ->
        when {
            // Error and loading are matched by equality; retry sends ReloadEvents.
            content == ErrorState -> {
                ErrorView(onRetry = { onAction(ReloadEvents) })
            }

            content == LoadingState -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    LoadingIndicator()
                }
            }

            // Any state that matches none of these branches reaches the empty else branch and
            // shows nothing.
            content is LoadedState -> {
                // The cast throws if the loaded data is of any other type.
                val events = content.data as SearchResultsContent
                val density = LocalDensity.current
                // Measured grid width in dp; it stays 0 until the first layout reports a size.
                var containerWidth by remember { mutableStateOf(0.dp) }
                // Adaptive(300.dp) fits as many columns of at least 300dp as the width allows. A
                // 700dp grid minus 32dp of padding leaves 668dp, which gives two columns, since
                // (668 + 16) / (300 + 16) is about 2.16.
                LazyVerticalGrid(
                    columns = GridCells.Adaptive(300.dp),
                    modifier = modifier
                        .fillMaxWidth()
                        .onSizeChanged { containerWidth = with(density) { it.width.toDp() } },
                    state = lazyGridState,
                    contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    if (filtering == ResultFilter.AllEvents) {
                        // Spans the whole line. Once measured, requiredWidth forces the carousel
                        // to the full grid width, past the 16dp side padding; while the width is
                        // 0, no constraint is added. Focus changes are stored in visibleEvent.
                        item(key = "carousel", span = { GridItemSpan(maxLineSpan) }) {
                            CarouselRow(
                                events.carouselItems,
                                Modifier
                                    .fillMaxWidth()
                                    .then(if (containerWidth.value > 0) Modifier.requiredWidth(containerWidth) else Modifier),
                                onCarouselClick = {
                                    eventItemClickHandler.handleAction(it.toExtractedText())
                                },
                                onFocus = {
                                    visibleEvent = it
                                }
                            )
                        }
                    }
                    // The dropdown is always present, spanning the whole line, and receives the
                    // receiver state and onAction.
                    item(key = "dropdown", span = { GridItemSpan(maxLineSpan) }) {
                        Row(
                            Modifier
                                .testTag("[SBA] Event Filter Dropdown")
                                .fillMaxWidth()
                                .padding(top = 8.dp),
                            horizontalArrangement = Arrangement.Center,
                        ) {
                            eventListingScreen.EventsDropdown(this@PullToRefreshContent, onAction)
                        }
                    }
                    // Cards are keyed by event id, and the lazy grid throws if two items share a
                    // key.
                    items(
                        events.listItems,
                        key = { it.id },
                    ) { event ->
                        val tagModifier = Modifier.testTag("[SBA] Event List Item")
                        // For a title such as "Opening Night", this yields the attribute eventName
                        // = "Opening Night" alongside the schema { "eventName": "str" }.
                        val nameProperty = "eventName" to event.title
                        val propertiesSchema = "{ \"${nameProperty.first}\": \"str\" }"
                        var itemModifier = tagModifier
                        for ((key, value) in mapOf(nameProperty)) {
                            // Each attribute is chained onto a fresh copy of the test-tag
                            // modifier, appended to the running modifier.
                            itemModifier = itemModifier.then(tagModifier.fsAttribute(key, value))
                        }
                        itemModifier = itemModifier.then(
                            tagModifier.fsAttribute("data-fs-properties-schema", propertiesSchema)
                        )
                        // The like control sends ToggleLike with the event id; a tap routes
                        // through the click handler.
                        EventCard(
                            itemModifier,
                            imageUrl = event.imageUrl,
                            date = event.date,
                            caption = null,
                            isLiked = event.isLiked,
                            onSelectAction = { onAction(ToggleLike(event.id)) },
                            onClick = {
                                eventItemClickHandler.handleAction(event.toExtractedText())
                            },
                        )
                    }
                }
            }

            else -> {}
        }
    }

    // Alpha is 0 while at the top and 1 once scrolled, animated with the default spec.
    val imageBackgroundAlpha by animateFloatAsState(if (isOnListStart) 0f else 1f)
    val focusedEvent = visibleEvent
    // Animates whenever the theme's title bar colour changes; both the title image and the toolbar
    // icons are tinted with it.
    val titleBarColor by animateColorAsState(appColors.titleBar)
    val buttonContainerColour by animateColorAsState(
        if (isOnListStart) appColors.buttonContainerAtTop else appColors.buttonContainerScrolled
    )
    // Uses the pull-refresh BoxScope to pin the header to the top; it is drawn after the grid, so
    // it sits above it.
    Box(modifier = with(pullRefreshContainer) { Modifier.align(Alignment.TopCenter) }) {
        // matchParentSize gives the image the Box's bounds, which the TopAppBar determines, so the
        // image covers exactly the header area.
        Image(
            painter = painterResource(R.drawable.mosaic_dark),
            contentDescription = null,
            modifier = Modifier
                .matchParentSize()
                .graphicsLayer { alpha = imageBackgroundAlpha },
            contentScale = ContentScale.FillWidth,
        )
        // Transparent container colours, scrolled or not, let the mosaic image behind show
        // through.
        TopAppBar(
            title = {
                Image(
                    painter = painterResource(R.drawable.title_bar),
                    contentDescription = null,
                    modifier = Modifier.height(36.dp),
                    contentScale = ContentScale.FillHeight,
                    colorFilter = ColorFilter.tint(titleBarColor),
                )
            },
            actions = {
                if (applicationConfig.environment.atMost(AppEnvironment.DEV)) {
                    // Shown only when the environment is at most DEV.
                    ToolbarIconButton(
                        Icons.Rounded.BugReport,
                        contentColor = titleBarColor,
                        containerColor = buttonContainerColour,
                        onClick = { navigator.push(DebugScreen) },
                    )
                    Spacer(Modifier.width(8.dp))
                }
                ToolbarIconButton(
                    ImageVector.vectorResource(R.drawable.ic_calendar_selected),
                    contentColor = titleBarColor,
                    containerColor = buttonContainerColour,
                    modifier = Modifier.testTag("[SBA] Event Header Calendar"),
                    onClick = { navigator.push(CalendarScreen()) },
                )
                Spacer(Modifier.width(8.dp))
                ToolbarIconButton(
                    Icons.Default.Search,
                    contentColor = titleBarColor,
                    containerColor = buttonContainerColour,
                    modifier = Modifier.testTag("[SBA] Event Header Search"),
                    onClick = { onAction(RestaurantItem) },
                )
                Spacer(Modifier.width(8.dp))
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = Color.Transparent,
                scrolledContainerColor = Color.Transparent,
            ),
        )
    }

    // The banner is composed only while alert is non-null, pinned to the bottom of the
    // pull-refresh box.
    if (alert != null) {
        Column(
            modifier = with(pullRefreshContainer) {
                // The background comes before the padding, so the 16dp inset stays inside the
                // coloured area, and the clickable covers the whole banner, including the
                // read-more text.
                Modifier
                    .fillMaxWidth()
                    .widthIn(min = 400.dp)
                    .background(appColors.alertBackground, RectangleShape)
                    .clickable {
                        // The sheet state takes its own reference before DismissAlert is sent, so
                        // the sheet still has the item even if dismissing clears alert.
                        alertBottomSheet = alert
                        onAction(DismissAlert(alert.id))
                    }
                    .padding(16.dp)
                    .align(Alignment.BottomCenter)
            }
        ) {
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // weight(1f) lets the title take the remaining width so the close icon keeps its
                // space; the title is cut to three lines with an ellipsis.
                Text(
                    text = alert.title,
                    modifier = Modifier.weight(1f),
                    color = appColors.onAlert,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = appTypography.alertTitle,
                )
                // The close icon only dismisses; unlike a tap on the banner, it opens no sheet.
                Icon(
                    ImageVector.vectorResource(R.drawable.ic_close),
                    contentDescription = null,
                    modifier = Modifier.clickable { onAction(DismissAlert(alert.id)) },
                    tint = appColors.onAlert,
                )
            }
            Spacer(Modifier.height(18.dp))
            // This text has no click handler of its own, so tapping it triggers the banner's
            // clickable.
            Text(
                text = stringResource(R.string.read_more),
                color = appColors.onAlert,
                textDecoration = TextDecoration.Underline,
                style = appTypography.alertLink,
            )
        }
    }

    // The sheet stays composed while alertBottomSheet is set; its dismiss callback sets it to
    // null, which removes the sheet.
    alertBottomSheet?.let { alertItem ->
        eventListingScreen.AlertBottomSheet(alertItem) { alertBottomSheet = null }
    }
}
