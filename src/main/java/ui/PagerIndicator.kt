/*
 * Draws a pager's position as a row of outline-coloured dots, with one content-coloured dot
 * overlaid at an offset read from the pager state at placement.
 */
package ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import theme.appColors
import kotlin.math.roundToInt

/**
 * One dot per page of [pagerState], 14.dp apart; the current-page dot slides over them by
 * (page + pageFraction) steps, so it follows the pager while it scrolls.
 */
@Composable
fun PagerIndicator(pagerState: PagerState, modifier: Modifier = Modifier) {
    Box(modifier) {
        // A 6.dp gap plus an 8.dp dot gives the 14.dp step that the moving dot uses.
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            repeat(pagerState.pageCount) {
                Box(Modifier.size(8.dp).background(appColors.outline, CircleShape))
            }
        }
        Box(
            Modifier
                .offset {
                    // E.g. on page 2 with an offset fraction of 0.5, page is 2.5, so the dot sits
                    // 35.dp from the start, halfway between the third and fourth dots.
                    val page = pagerState.currentPage + pagerState.currentPageOffsetFraction
                    IntOffset((14.dp.toPx() * page).roundToInt(), 0)
                }
                .size(8.dp)
                .background(appColors.content, CircleShape)
        )
    }
}
