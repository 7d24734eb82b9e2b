/*
 * Wraps the event feed in a pull-to-refresh box. Pulling sets a local refreshing flag and sends
 * ReloadEvents; the flag clears when the feed's listContentState changes.
 */
package app.events

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

/**
 * The feed under the pull-to-refresh box: pulling reloads the events, and the indicator shows
 * until the feed's content changes.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EventListingScreen.EventFeed(feed: FeedState, onAction: (Action) -> Unit, modifier: Modifier = Modifier) {
    // Local to this composable, so leaving and returning starts it as not refreshing.
    var isRefreshing by remember { mutableStateOf(false) }
    // Runs on first composition and on every change of listContentState, turning the indicator
    // off.
    LaunchedEffect(feed.listContentState) {
        isRefreshing = false
    }
    PullToRefreshBox(
        isRefreshing = isRefreshing,
        onRefresh = {
            isRefreshing = true
            onAction(ReloadEvents)
        },
        modifier = modifier
    ) {
        // Passes the screen and the box scope as receivers, with an empty Modifier.
        feed.PullToRefreshContent(Modifier, onAction, this@EventFeed, this)
    }
}
