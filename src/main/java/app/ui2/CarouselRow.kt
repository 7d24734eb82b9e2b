/*
 * Shows events in a horizontal pager with one 3:4 page each: the image fills the page and the
 * texts are stacked at its bottom. A LaunchedEffect keyed on the settled page and the list reports
 * the focused event. Each page's click reads the pager's current page rather than the page it
 * draws.
 */
package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.fullstory.compose.fsAttribute
import com.yinzcam.venues.sba.R
import eventmodel.EventItem
import java.util.Locale
import theme.AppTheme

/**
 * The feed's carousel: one page per event, its tall image (or its wide one when it has none) under
 * the title, a TONIGHT badge and the subtitle. [onFocus] gets the event of the settled page; a
 * click reports the event of the page current at click time.
 */
@Composable
fun CarouselRow(
    items: List<EventItem>,
    modifier: Modifier = Modifier,
    onCarouselClick: (EventItem) -> Unit,
    onFocus: (EventItem) -> Unit,
) {
    // An empty list draws nothing and creates no pager state, so onFocus is never called for it.
    if (items.isEmpty()) return
    val pagerState = rememberPagerState { items.size }
    // Keyed on both, so the effect runs again when the settled page changes or a new list arrives.
    // getOrNull guards against a settled page past the end of a shorter list; for example, page 4
    // after the list drops to three items reports nothing.
    LaunchedEffect(pagerState.settledPage, items) {
        items.getOrNull(pagerState.settledPage)?.let(onFocus)
    }
    HorizontalPager(pagerState, modifier) { page ->
        val event = items[page]
        // Each page carries FullStory attributes: eventName set to the event title, and a schema
        // attribute that declares eventName as a string. The click reads currentPage, so during a
        // swipe it reports the page the pager counts as current, which may differ from the page
        // tapped.
        Box(
            Modifier
                .fillMaxWidth()
                .aspectRatio(3f / 4f)
                .testTag("[Venue] Event Carousel Image")
                .fsAttribute("eventName", event.title)
                .fsAttribute("data-fs-properties-schema", "{ \"eventName\": \"str\" }")
                .clickable { items.getOrNull(pagerState.currentPage)?.let(onCarouselClick) }
        ) {
            // The vertical image is cropped to fill the 3:4 page. The wide imageUrl is shown whole
            // with Fit instead, so none of it is cut away.
            AsyncImage(
                model = event.verticalImageUrl ?: event.imageUrl,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = if (event.verticalImageUrl != null) ContentScale.Crop else ContentScale.Fit,
            )
            // The text column is aligned to the bottom centre with 16dp side padding, and the 88dp
            // spacer at its end keeps the texts that far above the page's bottom edge.
            Column(
                Modifier.align(Alignment.BottomCenter).padding(horizontal = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Bottom,
            ) {
                // Locale.ROOT uppercases the same way on every device language, so a rule such as
                // Turkish dotted i does not change the badge.
                if (event.isTonight) {
                    Text(
                        stringResource(R.string.tonight).uppercase(Locale.ROOT),
                        color = AppTheme.colors.content,
                        style = AppTheme.typography.label,
                    )
                    Spacer(Modifier.height(16.dp))
                }
                Text(event.title, color = AppTheme.colors.content, style = AppTheme.typography.titleStyle)
                // A blank subtitle, for example only spaces, shows nothing and adds no 8dp gap.
                if (event.subtitle.isNotBlank()) {
                    Spacer(Modifier.height(8.dp))
                    Text(event.subtitle, color = AppTheme.colors.content, style = AppTheme.typography.subtitleStyle)
                }
                Spacer(Modifier.height(88.dp))
            }
        }
    }
}
