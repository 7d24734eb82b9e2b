/*
 * Lays out a page's title row below the status bar inset, with the title taking whatever width the
 * actions leave.
 */
package ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.AppTheme

/** A page's title row: [title] at the start, [actions] (e.g. icon buttons) at the end. */
@Composable
fun PageHeader(title: String, modifier: Modifier = Modifier, actions: @Composable RowScope.() -> Unit = {}) {
    // Padding follows statusBarsPadding, so the 8.dp top is added beneath the status bar inset
    // rather than inside it.
    Row(
        modifier = modifier.fillMaxWidth().statusBarsPadding().padding(start = 16.dp, end = 4.dp, top = 8.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the title the width left after the actions are measured, which keeps
        // the actions at the end.
        Text(title, modifier = Modifier.weight(1f), color = AppTheme.colors.primaryText, style = AppTheme.typography.heading)
        actions()
    }
}
