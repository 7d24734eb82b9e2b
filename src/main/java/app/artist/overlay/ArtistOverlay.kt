/*
 * Shows the detail screen for one event as a navigator screen. It asks a Koin-provided view model
 * to load the event by id, then shows a loading indicator, a retry view or the loaded content,
 * depending on the view state. On compact-width windows the loaded content is a single scrolling
 * column; on wider windows it is two columns over a blurred backdrop. Both layouts share one
 * scroll state with a top bar that gains a background and a divider once the content scrolls.
 * Likes, refreshes and retries go back as ArtistAction values to the view model, while ticket
 * buttons and related-show tiles act directly through the ticket launcher, the URI handler and the
 * navigator.
 */
package app.artist.overlay

import analytics.AnalyticsPage
import analytics.LogPagePresented
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.material3.adaptive.currentWindowSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import androidx.compose.ui.unit.toSize
import androidx.window.core.layout.WindowWidthSizeClass
import app.common.ErrorView
import app.effects.collectAsEffect
import app.review.AppReviewDialog
import backdrop.BackgroundImage
import buttons.TicketButton
import app.blur.BlurTransformation
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.core.screen.ScreenKey
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.transformations
import com.skydoves.balloon.compose.Balloon
import com.skydoves.balloon.compose.rememberBalloonBuilder
import com.yinzcam.venues.sba.R
import com.fullstory.compose.fsProperty
import com.fullstory.compose.fsTag
import components.ArtistHeaderImage
import dates.EventDate
import eventmodel.EventItem
import eventmodel.PremiumSeatingOption
import eventmodel.ShowingItem
import likes.LikeButton
import loading.LoadingIndicator
import merch.MerchEventCard
import org.koin.androidx.compose.koinViewModel
import tickets.LocalTicketLauncher
import theme.AppTheme
import java.util.UUID

/**
 * One screen instance per opened event; eventName is used only in the analytics call, while
 * eventId also drives loading and retry.
 */
class ArtistOverlay(eventId: String, private val eventName: String) : Screen {
    /**
     * Each instance gets a fresh random key, so pushing an overlay for an event that is already on
     * the stack adds a second entry with a different key.
     */
    override val key: ScreenKey = UUID.randomUUID().toString()
    private val eventId: String = eventId

    @Composable
    override fun Content() {
        // Logs the page view with both the name and the id given to the constructor.
        LogPagePresented(AnalyticsPage.Artist, mapOf("eventName" to eventName, "eventId" to eventId))
        // Controls the review dialog below; review effects set it and only dismissing the dialog
        // clears it.
        var showError by remember { mutableStateOf(false) }
        // The view model comes from Koin; its viewState picks the branch below and its dispatch
        // receives every ArtistAction this screen sends.
        val viewModel = koinViewModel<ShowtimesViewModel>()
        val state by viewModel.viewState.collectAsState()

        // Any event from the view model (the review prompt after a new like) opens the review
        // dialog; the event's value is not read.
        viewModel.reviewEffects.collectAsEffect { showError = true }
        // Keyed on eventId, so the load is requested when the effect first enters composition; the
        // error branch's retry sends the same action again.
        LaunchedEffect(eventId) { viewModel.dispatch(ArtistAction.LoadEvent(eventId)) }

        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.background),
            contentAlignment = Alignment.Center
        ) {
            // Holds state in a local val so the smart cast to LoadedState works on a
            // delegated property.
            when (val s = state) {
                is LoadedState -> {
                    // Passes dispatch as a function reference, so the child composables send
                    // actions without holding the view model.
                    ArtistLoaded(s, viewModel::dispatch)
                }
                LoadingState -> {
                    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        LoadingIndicator()
                    }
                }
                ErrorState -> {
                    // Retry repeats the initial load with the same id; which state follows is up
                    // to the view model.
                    ErrorView(onRetry = { viewModel.dispatch(ArtistAction.LoadEvent(eventId)) })
                }
                else -> {

                }
            }
        }

        // Shown over whichever state branch is on screen; dismissing resets the flag so a later
        // review effect can open it again.
        if (showError) {
            AppReviewDialog(onDismiss = { showError = false })
        }
    }

    @Composable
    fun ArtistLoaded(state: LoadedState, onAction: (ArtistAction) -> Unit) {
        // A Box, so the top bar declared after the layout is drawn above the scrolling content.
        Box(modifier = Modifier.fillMaxSize()) {
            // Needed by the back button, which pops this screen; currentOrThrow fails if no
            // navigator is provided.
            val navigator = LocalNavigator.currentOrThrow
            // One scroll state is passed to whichever layout is chosen and also read by the top
            // bar, so the bar follows the content's scroll position.
            val scrollState = rememberScrollState()
            val eventItem = state.eventItem
            val contentColor = AppTheme.colors.text

            // Compact width (below 600dp in the window size classes) gets the single column;
            // medium and expanded widths get the side-by-side layout.
            if (currentWindowAdaptiveInfo().windowSizeClass.windowWidthSizeClass == WindowWidthSizeClass.COMPACT) {
                CompactWidthArtistLoaded(scrollState, eventItem, state, onAction)
            } else {
                WideArtistLoaded(eventItem, state, onAction, scrollState)
            }

            // Top bar drawn over the scrolling content
            Box(modifier = Modifier.fillMaxWidth()) {
                // derivedStateOf turns the pixel offset into a boolean, so readers recompose only
                // when the offset crosses zero: offset 0 gives false, any offset of 1 or more
                // gives true.
                val isScrolled by remember { derivedStateOf { scrollState.value > 0 } }
                // Animates the back button's circle from transparent to opaque when content
                // scrolls, and back when it returns to the top.
                val backgroundAlpha by animateFloatAsState(if (isScrolled) 1f else 0f)

                // A fixed 64dp bar under the status bar; both layouts pad their content 64dp from
                // the top to leave room for it.
                Row(
                    modifier = Modifier
                        .statusBarsPadding()
                        .height(64.dp)
                        .fillMaxWidth()
                        .align(Alignment.TopCenter)
                        .padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Captured in composition so the draw lambda below paints the circle in the
                    // theme's background colour.
                    val backgroundColor = AppTheme.colors.background
                    IconButton(
                        onClick = { navigator.pop() },
                        modifier = Modifier
                            .fsTag("[APP] Back button")
                            .graphicsLayer {
                                // The circle clip applies only while scrolled, which is when the
                                // filled circle drawn behind becomes visible.
                                shape = CircleShape
                                clip = isScrolled
                            }
                            .drawBehind { drawCircle(color = backgroundColor, alpha = backgroundAlpha) }
                    ) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = null,
                            tint = contentColor
                        )
                    }

                    Spacer(modifier = Modifier.width(8.dp))

                    // The title and like button fade out once content scrolls, leaving only the
                    // back button over the content.
                    AnimatedVisibility(visible = !isScrolled, enter = fadeIn(), exit = fadeOut()) {
                        Text(
                            text = eventItem.title,
                            color = contentColor,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }

                    // The weighted spacer pushes the like button to the trailing edge.
                    Spacer(modifier = Modifier.weight(1f))

                    AnimatedVisibility(visible = !isScrolled, enter = fadeIn(), exit = fadeOut()) {
                        // Tapping sends ToggleFavorite for this event; the liked look is read from
                        // the view state, so it changes only when the view model emits a new
                        // state.
                        LikeButton(
                            modifier = Modifier.clickable { onAction(ArtistAction.ToggleFavorite(eventItem.id)) },
                            isLiked = state.eventItem.isLiked
                        )
                    }
                }

                // The divider appears only while scrolled; status bar padding plus 64dp top
                // padding place it at the bar's bottom edge.
                AnimatedVisibility(
                    visible = isScrolled,
                    modifier = Modifier.align(Alignment.TopCenter),
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    HorizontalDivider(
                        modifier = Modifier
                            .statusBarsPadding()
                            .padding(top = 64.dp)
                    )
                }
            }
        }
    }

    @Composable
    private fun CompactWidthArtistLoaded(
        scrollState: ScrollState,
        eventItem: EventItem,
        state: LoadedState,
        onAction: (ArtistAction) -> Unit
    ) {
        // The header, showings, body, merch and related shows all scroll together in one column
        // driven by the shared scroll state.
        Column(
            modifier = Modifier.verticalScroll(scrollState),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Prefers the vertical image for the header: when it exists it is cropped to fill;
            // otherwise the landscape imageUrl is fitted whole.
            val verticalImageUrl = eventItem.verticalImageUrl
            ArtistHeaderImage(
                imageUrl = verticalImageUrl ?: eventItem.imageUrl,
                contentScale = if (verticalImageUrl != null) ContentScale.Crop else ContentScale.Fit,
                backgroundColor = AppTheme.colors.background,
                header = {
                    Text(
                        text = eventItem.title,
                        color = AppTheme.colors.text,
                        style = AppTheme.typography.heading
                    )
                },
                footer = {
                    EventDate(modifier = Modifier, date = eventItem.date, color = AppTheme.colors.text)
                }
            )

            Spacer(modifier = Modifier.height(16.dp))

            // Showings Below Banner
            ShowingsSection(
                eventItem = eventItem,
                showings = state.showings,
                modifier = Modifier.padding(horizontal = 16.dp)
            )

            // Fixed gap after the showings, present even when the thumbnail below is skipped.
            Spacer(modifier = Modifier.height(16.dp))

            // Thumbnail Image (Inserted after showing times)
            if (eventItem.verticalImageUrl != null) {
                // Shown only when the header used the vertical image, so the landscape image never
                // appears twice; it is held at 16:9 with rounded corners.
                AsyncImage(
                    model = eventItem.imageUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth()
                        .aspectRatio(16f / 9f)
                        .clip(RoundedCornerShape(12.dp)),
                    contentScale = ContentScale.FillWidth
                )
            }

            // Body Copy (Inserted between thumbnail and related shows)
            if (eventItem.body.isNotEmpty()) {
                // The spacer sits inside the condition, so an empty body leaves no extra gap; the
                // merch and related sections follow the same pattern.
                Spacer(modifier = Modifier.height(16.dp))
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .background(AppTheme.colors.surface, RoundedCornerShape(12.dp))
                ) {
                    Text(
                        text = eventItem.body,
                        modifier = Modifier.padding(16.dp),
                        color = AppTheme.colors.text,
                        style = AppTheme.typography.body
                    )
                }
            }

            // The merch card appears only when the view state carries one; its navigation callback
            // sends Refresh to the view model.
            if (state.merchEventItem != null) {
                Spacer(modifier = Modifier.height(16.dp))
                MerchEventCard(
                    state.merchEventItem,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .background(AppTheme.colors.surface, RoundedCornerShape(12.dp)),
                    onNavigateToPage = { onAction(ArtistAction.Refresh) }
                )
            }

            // Related Shows
            if (state.relatedEvents.isNotEmpty()) {
                Spacer(modifier = Modifier.height(16.dp))
                Box(modifier = Modifier.padding(horizontal = 16.dp)) {
                    // The Box supplies the side padding, since RelatedShows fills the full width
                    // it is given.
                    RelatedShows(
                        events = state.relatedEvents,
                        toggleLike = { id -> onAction(ArtistAction.ToggleFavorite(id)) }
                    )
                }
            }

            // Bottom breathing room after the last section.
            Spacer(modifier = Modifier.height(24.dp))
        }
    }

    @Composable
    private fun WideArtistLoaded(
        eventItem: EventItem,
        state: LoadedState,
        onAction: (ArtistAction) -> Unit,
        scrollState: ScrollState
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            // Window size in pixels, converted to dp below with the current density.
            val windowSize = currentWindowSize().toSize()
            val density = LocalDensity.current
            // The backdrop uses the same image choice as the header, passed through the blur
            // transformation.
            val backgroundRequest = ImageRequest.Builder(LocalContext.current)
                .data(eventItem.verticalImageUrl ?: eventItem.imageUrl)
                .transformations(BlurTransformation())
                .build()
            BackgroundImage(
                request = backgroundRequest,
                modifier = Modifier
                    .matchParentSize()
                    .drawWithContent {
                        // Draws the image first, then a 50% black rectangle over it, darkening the
                        // blurred backdrop behind the text.
                        drawContent()
                        drawRect(Color.Black.copy(alpha = 0.5f))
                    }
            )

            // Only the row scrolls with the shared state; the backdrop sits outside it and stays
            // still.
            Row(
                modifier = Modifier
                    .verticalScroll(scrollState)
                    .fillMaxSize()
                    .statusBarsPadding()
                    .padding(bottom = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Side column takes half the window width, at most 300dp
                val halfWidth = with(density) { (windowSize.width * 0.5f).toDp() }
                // Worked example: a 1000dp window gives halfWidth 500dp, which the cap cuts to
                // 300dp; a 600dp window gives exactly 300dp.
                Column(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 64.dp)
                        .width(min(300.dp, halfWidth)),
                    verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically)
                ) {
                    // Without a vertical image, the landscape image fills the width here instead
                    // of being fitted as in the compact header.
                    val verticalImageUrl = eventItem.verticalImageUrl
                    ArtistHeaderImage(
                        imageUrl = verticalImageUrl ?: eventItem.imageUrl,
                        contentScale = if (verticalImageUrl != null) ContentScale.Crop else ContentScale.FillWidth,
                        backgroundColor = AppTheme.colors.surface,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(16.dp)),
                        footer = {
                            Text(
                                text = eventItem.title,
                                color = AppTheme.colors.text,
                                style = AppTheme.typography.heading
                            )
                        }
                    )

                    // Thumbnail Image
                    if (verticalImageUrl != null) {
                        // Same rule as the compact layout: the landscape thumbnail appears only
                        // when the header shows the vertical image.
                        AsyncImage(
                            model = eventItem.imageUrl,
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxWidth()
                                .aspectRatio(16f / 9f)
                                .clip(RoundedCornerShape(12.dp)),
                            contentScale = ContentScale.FillWidth
                        )
                    }
                }

                // The right column takes the width left after the side column and the 16dp gap.
                Column(
                    modifier = Modifier
                        .padding(top = 64.dp, end = 16.dp)
                        .weight(1f),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    ShowingsSection(
                        eventItem = state.eventItem,
                        showings = state.showings
                    )

                    // The body card appears only for non-empty text, with its spacer inside the
                    // condition.
                    if (eventItem.body.isNotEmpty()) {
                        Spacer(modifier = Modifier.height(16.dp))
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(AppTheme.colors.surface, RoundedCornerShape(12.dp))
                        ) {
                            Text(
                                text = eventItem.body,
                                modifier = Modifier.padding(16.dp),
                                color = AppTheme.colors.text,
                                style = AppTheme.typography.body
                            )
                        }
                    }

                    if (state.merchEventItem != null) {
                        Spacer(modifier = Modifier.height(16.dp))
                        // No extra side padding here, since this column is already padded.
                        MerchEventCard(
                            state.merchEventItem,
                            modifier = Modifier.background(AppTheme.colors.surface, RoundedCornerShape(12.dp)),
                            onNavigateToPage = { onAction(ArtistAction.Refresh) }
                        )
                    }

                    // Related Shows
                    if (state.relatedEvents.isNotEmpty()) {
                        Spacer(modifier = Modifier.height(16.dp))
                        RelatedShows(
                            events = state.relatedEvents,
                            toggleLike = { id -> onAction(ArtistAction.ToggleFavorite(id)) }
                        )
                    }

                    // Bottom spacing after the last section in the right column.
                    Spacer(modifier = Modifier.height(24.dp))
                }
            }
        }
    }

    @Composable
    fun ShowingsSection(
        eventItem: EventItem,
        showings: List<ShowingItem>,
        modifier: Modifier = Modifier
    ) {
        // One rounded card per showing, 8dp apart; an empty list draws nothing.
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Read once and captured by every ticket button's click handler in the loop.
            val ticketLauncher = LocalTicketLauncher.current
            val uriHandler = LocalUriHandler.current

            showings.forEach { showing ->
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(AppTheme.colors.surface, RoundedCornerShape(12.dp))
                ) {
                    Row(
                        modifier = Modifier
                            .padding(16.dp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column {
                            Text(
                                text = showing.date,
                                color = AppTheme.colors.text,
                                style = AppTheme.typography.body
                            )
                            Text(
                                text = showing.time,
                                color = AppTheme.colors.text,
                                style = AppTheme.typography.body
                            )
                        }

                        // A showing counts as ticketed when either the URL or the id is non-blank.
                        // For example, a null URL with id 123 counts, while both null or
                        // whitespace-only does not.
                        val hasTickets = !showing.ticketsUrl.isNullOrBlank() || !showing.ticketsId.isNullOrBlank()
                        // Without tickets, the label switches to the TBA string and the button
                        // dims to 60% opacity, but a tap still calls the ticket launcher with the
                        // showing, event and URI handler.
                        TicketButton(
                            text = stringResource(if (hasTickets) R.string.get_tickets else R.string.get_tickets_tba),
                            modifier = Modifier.fsTag("[APP] Artist Overlay Tickets Buy"),
                            backgroundColor = AppTheme.colors.primary.copy(alpha = if (hasTickets) 1f else 0.6f),
                            contentColor = AppTheme.colors.onPrimary,
                            height = 32.dp,
                            width = 92.dp,
                            textStyle = AppTheme.typography.label,
                            onClick = { ticketLauncher.launch(showing, eventItem, uriHandler) }
                        )
                    }

                    // The premium options, divider and toggle row appear only for showings that
                    // have premium seating options.
                    if (showing.premiumSeats.isNotEmpty()) {
                        // Remembered by the card's position in the loop, so each card expands on
                        // its own and starts collapsed.
                        var isExpanded by remember { mutableStateOf(false) }

                        // Every option has its own AnimatedVisibility tied to the one flag, so all
                        // options appear and disappear together.
                        showing.premiumSeats.forEach { option ->
                            AnimatedVisibility(visible = isExpanded) {
                                PremiumTicketOption(option)
                            }
                        }

                        // A 1dp line, inset 16dp, separating the options from the toggle row.
                        Box(
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .fillMaxWidth()
                                .height(1.dp)
                                .background(AppTheme.colors.outline)
                        )

                        // The bottom-only 12dp corner clip matches the card's radius, so the click
                        // ripple stays inside the card's shape.
                        Row(
                            modifier = Modifier
                                .fsTag("[APP] Artist Overlay Premium Tickets")
                                .align(Alignment.CenterHorizontally)
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(bottomEnd = 12.dp, bottomStart = 12.dp))
                                .clickable { isExpanded = !isExpanded }
                                .padding(16.dp),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The chevron turns 180 degrees when expanded and back to 0 when
                            // collapsed, animated between the two.
                            val rotation by animateFloatAsState(if (isExpanded) 180f else 0f)

                            Text(
                                text = stringResource(R.string.additional_tickets),
                                color = AppTheme.colors.text,
                                style = AppTheme.typography.body
                            )
                            Spacer(modifier = Modifier.width(8.dp))
                            Icon(
                                painter = painterResource(R.drawable.ic_chevron_down),
                                contentDescription = null,
                                modifier = Modifier.graphicsLayer { rotationZ = rotation },
                                tint = AppTheme.colors.text
                            )
                        }
                    }
                }
            }
        }
    }

    @Composable
    private fun PremiumTicketOption(premiumOption: PremiumSeatingOption) {
        // Premium purchases open ticketsUrl directly through the URI handler, not through the
        // ticket launcher used by the main showing button.
        val uriHandler = LocalUriHandler.current

        // The first padding comes before the background, so its 16dp sides and 8dp bottom stay
        // outside the rounded fill, while the second 8dp sits inside it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
                .background(AppTheme.colors.background, RoundedCornerShape(12.dp))
                .padding(8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weighted so the image, title and info icon share whatever width the fixed 92dp
            // button leaves.
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.CenterVertically
            ) {
                AsyncImage(
                    model = premiumOption.imageUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .size(40.dp)
                        .clip(RoundedCornerShape(4.dp)),
                    contentScale = ContentScale.Crop
                )
                Spacer(modifier = Modifier.width(8.dp))
                // With fill set to false, the title takes only its text width, keeping the info
                // icon right after it; long titles wrap to two lines and then ellipsize.
                Text(
                    text = premiumOption.title,
                    modifier = Modifier.weight(1f, fill = false),
                    color = AppTheme.colors.text,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = AppTheme.typography.label
                )

                // The builder block is empty, so the balloon uses the library's default settings.
                val balloonBuilder = rememberBalloonBuilder {}
                // Tapping the info icon shows the option's description in a balloon above the
                // icon.
                Balloon(
                    modifier = Modifier.size(24.dp),
                    builder = balloonBuilder,
                    balloonContent = { Text(text = premiumOption.description) }
                ) { balloonWindow ->
                    Icon(
                        imageVector = Icons.Outlined.Info,
                        contentDescription = null,
                        modifier = Modifier.clickable { balloonWindow.showAlignTop() }
                    )
                }
            }

            Spacer(modifier = Modifier.width(8.dp))

            // The label comes from the option itself, unlike the main ticket button's string
            // resources.
            TicketButton(
                text = premiumOption.buttonLabel,
                modifier = Modifier
                    .fsTag("[APP] Artist Overlay Premium Tickets Buy")
                    .fsProperty("ticketingOptionName" to premiumOption.title),
                backgroundColor = AppTheme.colors.primary,
                contentColor = AppTheme.colors.onPrimary,
                height = 32.dp,
                width = 92.dp,
                textStyle = AppTheme.typography.label,
                onClick = { uriHandler.openUri(premiumOption.ticketsUrl) }
            )
        }
    }

    @Composable
    fun RelatedShows(events: List<EventItem>, toggleLike: (String) -> Unit) {
        // Tapping a tile pushes a new overlay for that event on top of this one, so back returns
        // here.
        val navigator = LocalNavigator.currentOrThrow

        Column(modifier = Modifier.fillMaxWidth()) {
            Text(
                text = stringResource(R.string.related_shows),
                color = AppTheme.colors.text,
                style = AppTheme.typography.heading
            )

            Spacer(modifier = Modifier.height(16.dp))

            Row(
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Each tile takes an equal weighted share of the row's width.
                events.forEach { event ->
                    Column(
                        modifier = Modifier
                            .fsTag("[APP] Artist Overlay Related Show Image")
                            .fsProperty("eventName" to event.title)
                            .weight(1f)
                            .clickable { navigator.push(ArtistOverlay(event.id, event.title)) },
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // The square image is preferred; otherwise the landscape image is cropped
                        // to a 1:1 box.
                        AsyncImage(
                            model = event.squareImageUrl ?: event.imageUrl,
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxSize()
                                .aspectRatio(1f)
                                .clip(RoundedCornerShape(12.dp)),
                            contentScale = ContentScale.Crop
                        )

                        Spacer(modifier = Modifier.height(8.dp))

                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            val dateColor = AppTheme.colors.text
                            EventDate(modifier = Modifier, date = event.date, color = dateColor)

                            // Like taps go out through toggleLike with the related event's id; the
                            // heart shows event.isLiked from the current state.
                            LikeButton(
                                modifier = Modifier
                                    .fsTag("APP] Artist Overlay Related Show Like")
                                    .fsProperty("eventName" to event.title)
                                    .clip(CircleShape)
                                    .clickable { toggleLike(event.id) },
                                isLiked = event.isLiked
                            )
                        }
                    }
                }

                // Empty slots keep the tiles the same width however many related shows there are
                val slotCount =
                    if (currentWindowAdaptiveInfo().windowSizeClass.windowWidthSizeClass == WindowWidthSizeClass.EXPANDED) 4 else 2
                // Worked example: compact width with one related show gives 2 - 1 = 1 empty box,
                // so the tile takes half the row. With three shows the count is -1, repeat adds
                // nothing, and the three tiles split the row into thirds. Expanded width uses four
                // slots.
                repeat(slotCount - events.size) {
                    Box(modifier = Modifier.weight(1f))
                }
            }
        }
    }
}
