/*
 * Draws the SHOP tab from the catalogue view model's state: a spinner while loading, the merch
 * cards once loaded, and a message with how-it-works instructions when the list is empty or the
 * load failed. Refreshes, from a pull or from the retry button, are sent as actions into the view
 * model's action flow on its own scope, so a load outlives this composition. The view model comes
 * from Koin, and its state is collected as Compose state, so each change recomposes the screen.
 */
package shop

import analytics.AnalyticsPage
import analytics.LogPagePresented
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.schedule.TimetableData
import app.ui2.PrimaryButton
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.core.screen.ScreenKey
import cafe.adriel.voyager.core.screen.uniqueScreenKey
import com.yinzcam.venues.sba.R
import events.emitIn
import loading.LoadingIndicator
import merch.MerchEventCard
import org.koin.androidx.compose.koinViewModel
import theme.AppTheme
import ui.PageHeader

/** The SHOP tab: the merch of the shows now on, one card a show, under pull to refresh. */
class ShopScreen : Screen {
    /**
     * uniqueScreenKey gives every ShopScreen instance a different key, so two instances never
     * share saved screen state.
     */
    override val key: ScreenKey = uniqueScreenKey

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun Content() {
        LogPagePresented(page = AnalyticsPage.Shop)
        // Resolved from the owner's store, so recomposition keeps the same view model.
        val viewModel = koinViewModel<CatalogViewModel>()
        // collectAsState starts from the flow's current value, so the first frame already shows
        // the state.
        val state by viewModel.state.collectAsState()
        Column(Modifier.background(AppTheme.colors.background, RectangleShape)) {
            PageHeader(stringResource(R.string.shop))
            // Pulling sends RefreshAction on the view model's own scope, so the load is not tied to
            // this composition; the loading state shows the progress.
            PullToRefreshBox(
                isRefreshing = false,
                onRefresh = { viewModel.actions.emitIn(RefreshAction, viewModel.viewModelScope) },
                modifier = Modifier.weight(1f),
            ) {
                // Copied into a local so the loaded branch can smart-cast it to ShopLoaded.
                when (val value = state) {
                    // The spinner box does not scroll, so a pull during loading reaches no nested
                    // scroll and starts no refresh.
                    ShopLoading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                        LoadingIndicator()
                    }
                    // An empty list shows the empty state without a refresh button: pulling still
                    // refreshes.
                    is ShopLoaded -> if (value.items.isNotEmpty()) {
                        ShopScreenLoaded(value.items)
                    } else {
                        EmptyState(stringResource(R.string.no_upcoming_shows))
                    }
                    // The retry button goes through the action stream, the same path as pulling.
                    ShopError -> EmptyState(stringResource(R.string.unexpected_error)) {
                        // EmptyState passes the action to send, which is always RefreshAction; it
                        // is emitted on the view model's scope, the same way as a pull.
                        viewModel.actions.emitIn(it, viewModel.viewModelScope)
                    }
                }
            }
        }
    }

    // Cards in list order without keys, so items are matched by position across recompositions.
    @Composable
    private fun ShopScreenLoaded(list: List<TimetableData>) {
        // Scrolling lets a pull reach the refresh box through nested scroll, and keeps long lists
        // reachable.
        Column(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // This spacer plus the 16dp gap from the arrangement puts the first card 32dp below
            // the top; the end spacer does the same at the bottom.
            Spacer(Modifier.height(16.dp))
            for (timetableData in list) {
                // Padding comes before the background, so each card's surface is inset 16dp from
                // both screen edges.
                MerchEventCard(
                    timetableData,
                    Modifier.padding(horizontal = 16.dp).background(AppTheme.colors.surface, RoundedCornerShape(12.dp)),
                )
            }
            Spacer(Modifier.height(16.dp))
        }
    }

    /** One "how it works" row: [icon], then [title] over [description]; capped at 400dp on wide screens. */
    @Composable
    fun ShopInstruction(title: String, description: String, icon: Int) {
        // widthIn before fillMaxWidth caps the row at 400dp, and the side padding is taken from
        // inside that width.
        Row(
            Modifier.widthIn(max = 400.dp).fillMaxWidth().padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A 64dp icon in the content colour; it has no description, so screen readers read
            // only the text.
            Icon(painterResource(icon), null, Modifier.size(64.dp), tint = AppTheme.colors.content)
            Spacer(Modifier.width(16.dp))
            Column {
                Text(title, color = AppTheme.colors.content, style = AppTheme.typography.title)
                Spacer(Modifier.height(8.dp))
                Text(description, color = AppTheme.colors.content, style = AppTheme.typography.body)
            }
        }
    }

    // The message over the "how it works" instructions; the refresh button only when [onAction] is given.
    @Composable
    private fun EmptyState(message: String, onAction: ((ShopScreenAction) -> Unit)? = null) {
        // Scrolls for the same reason as the list: pulls reach the refresh box, and the
        // instructions stay reachable on short screens.
        Column(
            Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.height(16.dp))
            // A 48dp image with no description.
            Image(painterResource(R.drawable.ic_sba), null, Modifier.size(48.dp))
            Spacer(Modifier.height(24.dp))
            Text(message, color = AppTheme.colors.content, textAlign = TextAlign.Center, style = AppTheme.typography.heading)
            Spacer(Modifier.height(56.dp))
            // The three instructions always show, whether the list was empty or the load failed.
            ShopInstruction(stringResource(R.string.merch_availability), stringResource(R.string.merch_availability_description), R.drawable.ic_t_shirt)
            Spacer(Modifier.height(32.dp))
            ShopInstruction(stringResource(R.string.placing_an_order), stringResource(R.string.placing_an_order_description), R.drawable.shop_icon_selected)
            Spacer(Modifier.height(32.dp))
            ShopInstruction(stringResource(R.string.pickup), stringResource(R.string.pickup_description), R.drawable.ic_trust)
            if (onAction != null) {
                // This spacer plus the button's own 16dp top padding leaves 56dp above the button.
                Spacer(Modifier.height(40.dp))
                // A click always sends RefreshAction.
                PrimaryButton(
                    stringResource(R.string.refresh),
                    Modifier.padding(top = 16.dp),
                    containerColor = AppTheme.colors.primary,
                    contentColor = AppTheme.colors.onPrimary,
                ) { onAction(RefreshAction) }
            }
            Spacer(Modifier.height(16.dp))
        }
    }
}
