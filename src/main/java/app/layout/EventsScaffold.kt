/*
 * Lays out the events page as a column: a Material 3 top bar, then a Box that hosts content. The
 * bar's title slot is the caller's composable and its only action is a search icon. The icon's
 * label comes from the search string resource, and a click on it goes straight to onSearchClick.
 */
package app.layout

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.yinzcam.venues.sba.R

/** The events page frame: a top bar with [title] and a search button over [content]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EventsScaffold(
    modifier: Modifier,
    title: @Composable () -> Unit,
    onSearchClick: () -> Unit,
    content: @Composable BoxScope.() -> Unit
) {
    Column(modifier = modifier) {
        TopAppBar(
            title = title,
            actions = {
                IconButton(onClick = onSearchClick) {
                    Icon(Icons.Default.Search, contentDescription = stringResource(R.string.search))
                }
            }
        )
        // The Box has no size modifier, so it takes only the room its content asks for below the
        // bar; modifier applies to the outer Column only.
        Box(content = content)
    }
}
