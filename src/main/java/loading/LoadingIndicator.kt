/*
 * Shows an indeterminate circular spinner in the theme's content colour.
 */
package loading

import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import theme.AppTheme

/** The spinner a page shows while its content loads. */
@Composable
fun LoadingIndicator(modifier: Modifier = Modifier) {
    // No progress value is passed, so it spins without end until it is removed.
    CircularProgressIndicator(modifier = modifier, color = AppTheme.colors.content)
}
