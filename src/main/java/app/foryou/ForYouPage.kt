/*
 * Builds the For You screen as a Voyager `Screen` whose content sits under a settings bottom sheet
 * with two anchors, "hidden" and "expanded". The settings button in the header and the back press
 * both move the sheet by anchor name, so those strings must match the anchors built in `Content`.
 * The page body gets its data from an injected `HomeViewModel` and shows a loading indicator or
 * the loaded carousel and restaurant grid. Tapping a restaurant opens a modal sheet that lists
 * every restaurant, and taps there open reservation links through the platform URI handler.
 */
package app.foryou

import analytics.AnalyticsPage
import analytics.LogPagePresented
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.window.core.layout.WindowWidthSizeClass
import app.analytics.AnalyticsManager
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.core.screen.uniqueScreenKey
import com.fullstory.compose.fsAttribute
import com.fullstory.compose.fsElement
import com.yinzcam.venues.sba.R
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.launch
import loading.LoadingIndicator
import org.koin.compose.koinInject
import settings.SettingsSheetContent
import sheet.AnchoredBottomSheetScaffold
import sheet.AnchoredBottomSheetState
import sheet.ExpandedSheetAnchor
import sheet.FixedSheetAnchor
import sheet.SheetAnchor
import sheet.rememberAnchoredBottomSheetState
import theme.AppTheme
import ui.PageHeader
import ui.PagerIndicator

/** The For You page: carousel and restaurants above an anchored bottom sheet. */
class ForYouPage : Screen {
    /**
     * `uniqueScreenKey` gives each `ForYouPage` instance its own key, so two pushes of this screen
     * are kept apart by the navigator.
     */
    override val key: String = uniqueScreenKey

    /** The content of the For You page. */
    @Composable
    override fun Content() {
        LogPagePresented(page = AnalyticsPage.ForYou)

        val coroutineScope = rememberCoroutineScope()
        // The anchor named "hidden" has a fixed size of 0, which is the collapsed state; the
        // `animateToAnchor("hidden")` calls rely on this exact name.
        val hiddenAnchor = FixedSheetAnchor("hidden", 0)
        // The expanded anchor sits above the navigation bar
        val bottomPadding = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
        // The list order is hidden, then expanded; the code also relies on `ExpandedSheetAnchor`
        // reporting the name "expanded", since every check and animation below compares plain
        // strings.
        val availableSheetAnchors = persistentListOf<SheetAnchor>(hiddenAnchor, ExpandedSheetAnchor(bottomPadding))
        // The anchor list is rebuilt on every recomposition, while the remembered sheet state
        // holds the current anchor across recompositions.
        val bottomSheetState = rememberAnchoredBottomSheetState(availableSheetAnchors)

        // Back press hides the expanded sheet instead of leaving the page
        BackHandler(bottomSheetState.currentAnchor.name == "expanded") {
            // The handler is only enabled while expanded, but this rechecks at press time because
            // the anchor can change between composition and the callback.
            if (bottomSheetState.currentAnchor.name == "expanded") {
                // `animateToAnchor` is suspending, so it runs in the screen's remembered scope
                // rather than blocking the back callback.
                coroutineScope.launch {
                    bottomSheetState.animateToAnchor("hidden")
                }
            }
        }

        // The scaffold draws the page content below and the settings sheet on top, both driven by
        // the same `bottomSheetState`.
        AnchoredBottomSheetScaffold(
            bottomSheetState,
            Modifier.fillMaxSize(),
            sheetContent = {
                val analyticsManager = koinInject<AnalyticsManager>()
                LaunchedEffect(bottomSheetState.currentAnchor) {
                    // The effect is keyed on the current anchor, so it reruns on each anchor
                    // change; moving hidden to expanded logs the Settings screen once, and moving
                    // back to hidden logs nothing.
                    if (bottomSheetState.currentAnchor.name != "hidden") {
                        analyticsManager.logScreen(AnalyticsPage.Settings.id, emptyMap())
                    }
                }
                SettingsSheetContent(bottomSheetState)
            },
            content = {
                ForYouPageContent(bottomSheetState = bottomSheetState)
            }
        )
    }

    @Composable
    private fun ForYouPageContent(bottomSheetState: AnchoredBottomSheetState) {
        // This scope is separate from the one in `Content`; it only launches the animation from
        // the settings button.
        val coroutineScope = rememberCoroutineScope()
        Column(modifier = Modifier.background(AppTheme.colors.background)) {
            // The header's trailing slot holds the settings button that opens the sheet.
            PageHeader(stringResource(R.string.for_you)) {
                IconButton(
                    onClick = {
                        coroutineScope.launch {
                            // The sheet opens fully, and dismissing it is left to back press or to
                            // `SettingsSheetContent`, which receives the same state.
                            bottomSheetState.animateToAnchor("expanded")
                        }
                    }
                ) {
                    // The icon has no content description, so accessibility services rely on the
                    // button itself.
                    Icon(Icons.Filled.Settings, contentDescription = null)
                }
            }
            // `weight(1f)` gives this box all height left under the header, so the grid inside can
            // fill it and scroll.
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.Center) {
                val viewModel = koinInject<HomeViewModel>()
                val state by viewModel.state.collectAsState()
                // Keyed on `Unit`, `load()` runs once each time this box enters composition, not
                // on every state emission.
                LaunchedEffect(Unit) {
                    viewModel.load()
                }
                // Binding `state` to `value` lets the `is LoadedState` branch smart-cast; any
                // other state renders nothing.
                when (val value = state) {
                    LoadingState.INSTANCE -> LoadingIndicator()
                    is LoadedState -> ForYouPageContentLoaded(value)
                    else -> {}
                }
                // A 64dp fade over the bottom edge matches the grid's 64dp bottom content padding,
                // so the last row can scroll clear of the fade.
                Box(
                    Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .height(64.dp)
                        .background(
                            Brush.verticalGradient(
                                listOf(Color.Transparent, AppTheme.colors.background.copy(alpha = 0.8f))
                            )
                        )
                )
            }
        }
    }

    @Composable
    private fun ForYouCarousel(modifier: Modifier, list: List<CarouselItem>, onClickCard: (String) -> Unit) {
        Column(
            modifier = modifier.wrapContentHeight(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Compact width shows one card per page with a pager and indicator; wider windows show
            // all cards side by side in a scrolling row.
            if (currentWindowAdaptiveInfo().windowSizeClass.windowWidthSizeClass == WindowWidthSizeClass.COMPACT) {
                // The page count lambda reads `list.size`, so the pager follows the list passed
                // in.
                val pagerState = rememberPagerState { list.size }
                HorizontalPager(
                    state = pagerState,
                    contentPadding = PaddingValues(horizontal = 16.dp),
                    pageSize = PageSize.Fill,
                    pageSpacing = 8.dp
                ) { page ->
                    renderCarouselCard(list[page], onClickCard)
                }
                // The indicator shares `pagerState`, so it follows swipes in the pager above.
                PagerIndicator(pagerState, Modifier.padding(top = 16.dp))
            } else {
                // The horizontal padding comes after `horizontalScroll`, so it pads the scrolled
                // content and moves with it; `heightIn` keeps the row between 150dp and 300dp
                // tall.
                Row(
                    modifier = Modifier
                        .padding(bottom = 16.dp)
                        .fillMaxWidth()
                        .heightIn(min = 150.dp, max = 300.dp)
                        .fillMaxWidth()
                        .horizontalScroll(rememberScrollState())
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Every card is composed at once here, unlike the pager, which composes pages
                    // as they come into view.
                    for (item in list) {
                        renderCarouselCard(item, onClickCard)
                    }
                }
            }
        }
    }

    /**
     * Renders one carousel card as a cropped, rounded image that passes its resolved link to
     * `onClickCard` when tapped.
     */
    @Composable
    fun renderCarouselCard(item: CarouselItem, onClickCard: (String) -> Unit) {
        // `linkRes` is a string resource, so the link is resolved at composition time and the
        // click lambda gets the final string.
        val link = stringResource(item.linkRes)
        val painter = painterResource(item.imageRes)
        // The card is tagged as an element with `fsElement`, and its properties are attached to it
        // as `fsAttribute` values.
        val elementModifier = Modifier.fsElement("[ACME] For You Carousel")
        val cardProperty = "cardName" to item.alt
        // The schema declares each property's type; with `cardProperty` it yields `{ "cardName":
        // "str" }`, so any property added to the map below must also be added here.
        val schema = "{ \"${cardProperty.first}\": \"str\" }"
        var propertiesModifier = elementModifier
        // Each map entry becomes one `fsAttribute` chained onto the modifier; with a single pair,
        // this loop runs once.
        for ((name, value) in mapOf(cardProperty.first to cardProperty.second)) {
            propertiesModifier = propertiesModifier.then(elementModifier.fsAttribute(name, value))
        }
        // An aspect ratio of 1.71 makes height equal to width / 1.71; for example, a 342dp-wide
        // card is 200dp tall.
        val cardModifier = propertiesModifier
            .then(elementModifier.fsAttribute("data-fs-properties-schema", schema))
            .fillMaxWidth()
            .aspectRatio(1.71f)
            .clip(RoundedCornerShape(18.dp))
        // `ContentScale.Crop` fills the rounded card and trims the image edges instead of
        // letterboxing.
        Image(
            painter = painter,
            contentDescription = item.alt,
            modifier = cardModifier.clickable { onClickCard(link) },
            contentScale = ContentScale.Crop
        )
    }

    /**
     * Lays out the loaded state as a four-column grid, with the carousel as a full-width first
     * item followed by restaurant cards, and toggles the restaurant sheet.
     */
    @Composable
    fun ForYouPageContentLoaded(state: LoadedState) {
        val uriHandler = LocalUriHandler.current
        val density = LocalDensity.current
        // This flag is held only while this composable stays composed, so the restaurant sheet
        // starts closed each time the loaded content is composed again.
        var showRestaurants by remember { mutableStateOf(false) }
        val widthSizeClass = currentWindowAdaptiveInfo().windowSizeClass.windowWidthSizeClass
        var gridHeight by remember { mutableStateOf(0.dp) }

        // Four fixed columns let spans choose the layout: the carousel spans all 4, and
        // restaurants span 4 (one per row) on compact width or 2 (two per row) otherwise.
        LazyVerticalGrid(
            columns = GridCells.Fixed(4),
            modifier = Modifier
                .fillMaxSize()
                .onGloballyPositioned { coordinates ->
                    gridHeight = with(density) { coordinates.size.height.toDp() }
                },
            contentPadding = PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 64.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.Top),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // `maxLineSpan` is the full row width, so the carousel always takes a row of its own.
            item(span = { GridItemSpan(maxLineSpan) }) {
                ForYouCarousel(
                    modifier = Modifier,
                    list = state.carouselItems,
                    onClickCard = { link -> uriHandler.openUri(link) }
                )
            }
            // The restaurant list from the state is laid out directly; an empty list leaves only
            // the carousel.
            items(
                state.restaurants,
                span = {
                    GridItemSpan(if (widthSizeClass == WindowWidthSizeClass.COMPACT) maxLineSpan else 2)
                }
            ) { restaurant ->
                RestaurantItem(item = restaurant, onClick = { showRestaurants = true })
            }
        }

        // The sheet stays composed only while the flag is true, and its dismiss callback clears
        // the flag.
        if (showRestaurants) {
            renderSheetItems(
                state.restaurants,
                onCloseClick = {
                    showRestaurants = false
                }
            )
        }
    }

    /**
     * `ModalBottomSheet` is an experimental Material 3 API, hence the opt-in.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun renderSheetItems(list: List<Restaurant>, onCloseClick: () -> Unit) {
        val uriHandler = LocalUriHandler.current
        val widthSizeClass = currentWindowAdaptiveInfo().windowSizeClass.windowWidthSizeClass
        val backgroundColor = AppTheme.colors.background
        // `skipPartiallyExpanded` opens the sheet fully at once, `Dp.Infinity` lets it span wide
        // windows, `statusBarsPadding` keeps it below the status bar, and the empty `dragHandle`
        // removes the handle.
        ModalBottomSheet(
            onDismissRequest = onCloseClick,
            modifier = Modifier.statusBarsPadding(),
            sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
            sheetMaxWidth = Dp.Infinity,
            shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp),
            containerColor = backgroundColor,
            dragHandle = {}
        ) {
            LazyVerticalGrid(
                columns = GridCells.Fixed(if (widthSizeClass == WindowWidthSizeClass.COMPACT) 1 else 2),
                contentPadding = PaddingValues(all = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // In this sheet, the same `RestaurantItem` opens the restaurant's reservation URL
                // instead of opening another sheet.
                items(list) { item ->
                    RestaurantItem(
                        item = item,
                        onClick = { url -> uriHandler.openUri(url) }
                    )
                }
            }
        }
    }

    /**
     * Draws a restaurant card with an image, a dark gradient, and a title and description, and
     * calls `onClick` with the resolved reservation URL.
     */
    @Composable
    private fun RestaurantItem(item: Restaurant, onClick: (String) -> Unit) {
        // `reservationUrl`, `title` and `description` are string resource IDs on `Restaurant`,
        // resolved here for display and clicks.
        val reservationUrl = stringResource(item.reservationUrl)
        val title = stringResource(item.title)
        val elementModifier = Modifier.fsElement("[ACME] Restaurant List Item")
        val nameProperty = "restaurantName" to title
        val schema = "{ \"${nameProperty.first}\": \"str\" }"
        var propertiesModifier = elementModifier
        // Like the carousel card, each pair becomes an `fsAttribute`; the schema string above must
        // list every property name.
        for ((name, value) in mapOf(nameProperty.first to nameProperty.second)) {
            propertiesModifier = propertiesModifier.then(elementModifier.fsAttribute(name, value))
        }
        // `clip` comes before `background` and `clickable`, so both the card colour and the press
        // feedback follow the 12dp rounded corners; at 1.62, a 324dp-wide card is 200dp tall.
        Box(
            modifier = propertiesModifier
                .then(elementModifier.fsAttribute("data-fs-properties-schema", schema))
                .fillMaxWidth()
                .aspectRatio(1.62f)
                .clip(RoundedCornerShape(12.dp))
                .background(AppTheme.colors.cardBackground)
                .clickable { onClick(reservationUrl) }
        ) {
            // The image fills the card and is cropped, with its own clip matching the card
            // corners.
            Image(
                painter = painterResource(item.imageRes),
                contentDescription = null,
                modifier = Modifier.matchParentSize().clip(RoundedCornerShape(12.dp)),
                contentScale = ContentScale.Crop
            )
            // The transparent-to-black overlay darkens the lower part of the image so the text
            // drawn over it stays readable.
            Box(
                Modifier
                    .matchParentSize()
                    .background(Brush.verticalGradient(listOf(Color.Transparent, Color.Black)))
            )
            // The text column is pinned to the card's bottom with 20dp padding, over the darkest
            // part of the gradient.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .padding(20.dp)
            ) {
                Text(
                    text = title,
                    color = AppTheme.colors.primaryText,
                    style = AppTheme.typography.title
                )
                // An 8dp gap separates the title from the description.
                Spacer(Modifier.height(8.dp))
                Text(
                    text = stringResource(item.description),
                    color = AppTheme.colors.secondaryText,
                    style = AppTheme.typography.body
                )
            }
        }
    }
}
