/*
 * Shows the events home screen, which switches between a feed view and a search view based on the
 * class of the state that EventsViewModel emits. The feed and search views are both given the view
 * model's onAction and send it Action values such as ReloadEvents, Filter, Search, DismissAlert
 * and RestaurantItem. The view model replies by publishing a new uiState, which AnimatedContent
 * then renders. Separately, a navigation event can open the app review dialog, and a push-token
 * effect runs again whenever the notification-enabled value changes.
 */
package app.events

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.common.ErrorView
import app.common.createKey
import analytics.AnalyticsPage
import analytics.LogPagePresented
import app.device.DeviceIdLoader
import app.effects.collectAsEffect
import app.filters.FilterButton
import app.layout.EventsScaffold
import loading.LoadingIndicator
import cafe.adriel.voyager.core.screen.Screen
import app.permissions.rememberNotificationsEnabled
import push.Mapper
import app.review.AppReviewDialog
import app.dispatch.rememberEventItemClickHandler
import app.search.SearchField
import app.account.SettingsStore
import theme.AppTheme
import com.yinzcam.venues.sba.R
import kotlinx.coroutines.flow.asStateFlow
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * Voyager uses this key to identify the screen, and it is computed once for each instance.
 */
class EventListingScreen : Screen {
    override val key: String = createKey(this)

    @Composable
    override fun Content() {
        LogPagePresented(AnalyticsPage.Home)
        // This flag is remembered in composition, so it resets if the screen leaves composition.
        // Only the ReviewRequested event below sets it, and only the dialog's dismiss clears it.
        var showAppReviewDialog by remember { mutableStateOf(false) }
        val viewModel: EventsViewModel = koinViewModel()
        // uiState is collected as read-only Compose state, so each new emission recomposes Content
        // and feeds AnimatedContent.
        val viewState by viewModel.uiState.asStateFlow().collectAsState()

        // Only ReviewRequested is handled here; other events from the shared flow are ignored by
        // this screen.
        viewModel.navigationEvents.collectAsEffect { event ->
            if (event is ReviewRequested) {
                showAppReviewDialog = true
            }
        }
        // Because the key is Unit, the reload runs once when Content enters composition, not on
        // every recomposition.
        LaunchedEffect(Unit) {
            viewModel.onAction(ReloadEvents)
        }
        SetupNotifications()

        // contentKey is the state's class, so the transition animates only when switching between
        // FeedState and SearchState. A new FeedState with different data recomposes in place
        // instead. Any other state type renders nothing.
        AnimatedContent(
            targetState = viewState,
            modifier = Modifier
                .fillMaxSize()
                .background(AppTheme.colors.background),
            contentKey = { it.javaClass }
        ) { state ->
            when (state) {
                is FeedState -> FeedView(state, viewModel::onAction)
                is SearchState -> SearchView(state, viewModel::onAction)
                else -> {}
            }
        }

        // This is placed outside AnimatedContent, so an open dialog stays up while the view
        // switches between feed and search.
        if (showAppReviewDialog) {
            AppReviewDialog(onDismiss = { showAppReviewDialog = false })
        }
    }

    /**
     * The effect is keyed on notificationsEnabled.value, so registerPushToken runs on first
     * composition and again after each change of that value. Any run still in progress is
     * cancelled when the key changes.
     */
    @Composable
    private fun SetupNotifications() {
        val pushRegistrar: Mapper = koinInject()
        val notificationsEnabled = rememberNotificationsEnabled()
        val notificationSettings: SettingsStore = koinInject()
        val userSession: DeviceIdLoader = koinInject()
        LaunchedEffect(notificationsEnabled.value) {
            registerPushToken(notificationSettings, pushRegistrar, userSession, notificationsEnabled)
        }
    }

    /**
     * The modifier parameter applies only to the inner Column, and the scaffold always fills the
     * screen. The alert sheet is shown whenever feed.alert is non-null. Dismissing it only sends
     * DismissAlert with the alert's id, so the sheet stays until the view model publishes a state
     * without an alert.
     */
    @Composable
    private fun FeedView(
        feed: FeedState,
        onAction: (Action) -> Unit,
        modifier: Modifier = Modifier
    ) {
        EventsScaffold(
            modifier = Modifier.fillMaxSize(),
            title = { FeedTitle() },
            onSearchClick = { onAction(RestaurantItem) }
        ) {
            Column(modifier = modifier) {
                EventsDropdown(feed, onAction)
                EventFeed(feed = feed, onAction = onAction)
            }
            feed.alert?.let { alert ->
                AlertBottomSheet(alert = alert, onDismiss = { onAction(DismissAlert(alert.id)) })
            }
        }
    }

    /**
     * Links inside the alert open through the platform URI handler. Swiping the sheet away and the
     * content's own dismiss both call the same onDismiss.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun AlertBottomSheet(alert: AlertItem, onDismiss: () -> Unit) {
        val uriHandler = LocalUriHandler.current
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            containerColor = AppTheme.colors.background,
            contentColor = AppTheme.colors.onBackground
        ) {
            AlertContent(alert = alert, onLinkClick = { uriHandler.openUri(it) }, onDismiss = onDismiss)
        }
    }

    /**
     * The query is held here rather than in SearchState, so the typed text lasts only while this
     * view stays composed. The results shown come entirely from search.listContentState.
     */
    @Composable
    private fun SearchView(search: SearchState, onAction: (Action) -> Unit) {
        Column(
            modifier = Modifier.statusBarsPadding(),
            verticalArrangement = Arrangement.spacedBy((-8).dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val router = rememberEventItemClickHandler()
            val focusRequester = remember { FocusRequester() }
            var query by remember { mutableStateOf("") }

            // On a system back press, this sends the same action as the cancel button instead of
            // popping the navigator.
            BackHandler { onAction(RestaurantItem) }
            // Each change of query restarts this effect. onAction is a plain call, so nothing is
            // debounced: every keystroke sends a Search with the full current text, and one is
            // also sent on first composition.
            LaunchedEffect(query) {
                onAction(Search(query))
            }
            // The effect runs once, so the field takes focus as soon as the search view appears.
            LaunchedEffect(Unit) {
                focusRequester.requestFocus()
            }

            SearchField(
                modifier = Modifier
                    .focusRequester(focusRequester)
                    .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                    .fillMaxWidth()
                    .zIndex(1f)
                    .heightIn(max = 300.dp),
                value = query,
                onValueChange = { query = it },
                showCancel = true,
                onCancel = { onAction(RestaurantItem) }
            )

            Box(contentAlignment = Alignment.Center) {
                when (val results = search.listContentState) {
                    // Retry sends the current query again, so the user keeps what they typed.
                    ErrorState -> ErrorView(onRetry = { onAction(Search(query)) })
                    is LoadedState -> LazyVerticalGrid(
                        columns = GridCells.Adaptive(300.dp),
                        modifier = Modifier
                            .fillMaxHeight()
                            .fillMaxWidth(),
                        contentPadding = PaddingValues(16.dp, 8.dp, 16.dp, 8.dp),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        // This relies on the view model placing SearchContent in LoadedState while
                        // in search mode. Any other data type would throw ClassCastException here.
                        items((results.data as SearchContent).searchResults) { event ->
                            SearchResultCard(event = event, router = router, onAction = onAction)
                        }
                    }
                    LoadingState -> LoadingIndicator()
                    else -> {}
                }
                // Fades the results out below the search field
                Box(
                    Modifier
                        .align(Alignment.TopCenter)
                        .height(16.dp)
                        .fillMaxWidth()
                        .background(
                            Brush.verticalGradient(
                                0f to AppTheme.colors.background,
                                1f to Color.Transparent
                            )
                        )
                )
            }
        }
    }

    /**
     * When AllEvents is selected, the button shows an arrow icon and no clear control. Otherwise
     * it shows the filter's own icon, plus a clear control that sends Filter(AllEvents). The menu
     * width follows the button's measured width, converted from pixels to dp with the current
     * density. For example, 600 px at density 2.0 gives 300 dp. Before the first layout the width
     * is 0.dp.
     */
    @Composable
    fun EventsDropdown(
        feed: FeedState,
        onAction: (Action) -> Unit
    ) {
        Box {
            val allSelected = feed.filtering == ResultFilter.AllEvents
            val buttonColor = AppTheme.colors.surface
            var expanded by remember { mutableStateOf(false) }

            val icon = painterResource(
                if (allSelected) R.drawable.arrow_down
                else feed.filtering.menuIcon
            )
            var dropdownWidth by remember { mutableStateOf(0.dp) }
            val density = LocalDensity.current

            // onGloballyPositioned records the width after every layout pass, so the menu still
            // matches the button if the button's text changes its size.
            val modifier = Modifier
                .onGloballyPositioned { dropdownWidth = with(density) { it.size.width.toDp() } }
                .clickable { expanded = !expanded }
            FilterButton(
                modifier = modifier,
                showClear = !allSelected,
                color = buttonColor,
                icon = icon,
                text = feed.filtering.displayName,
                onClear = { onAction(Filter(ResultFilter.AllEvents)) }
            )
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false },
                modifier = Modifier.width(dropdownWidth), // Match the width of the button
                containerColor = AppTheme.colors.surface
            ) {
                // One item is built for each ResultFilter entry, in declaration order, including
                // AllEvents.
                ResultFilter.entries.forEach {
                    val selected = feed.filtering == it
                    DropdownMenuItem(
                        text = {
                            Text(
                                text = it.displayName,
                                color = AppTheme.colors.onBackground,
                                style = AppTheme.typography.body
                            )
                        },
                        onClick = {
                            expanded = false
                            if (!selected) {
                                // Choosing the filter that is already selected only closes the
                                // menu, and no Filter action is sent.
                                onAction(Filter(it))
                            }
                        },
                        trailingIcon = {
                            Image(
                                painter = painterResource(it.menuIcon),
                                contentDescription = null,
                                modifier = Modifier.size(26.dp),
                                colorFilter = ColorFilter.tint(AppTheme.colors.onBackground)
                            )
                        }
                    )
                }
            }
        }
    }
}
