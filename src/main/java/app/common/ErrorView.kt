/*
 * Shows the failed-load view that screens display in place of content. Retry only calls the
 * caller's callback, so the caller decides what reloading means.
 */
package app.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.yinzcam.venues.sba.R
import theme.AppTheme

/** A load that failed: the error message and a button that runs [onRetry]. */
@Composable
fun ErrorView(onRetry: () -> Unit, modifier: Modifier = Modifier) {
    // Fills the given space and centres the message and button both ways.
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(stringResource(R.string.unexpected_error), color = AppTheme.colors.onBackground, style = AppTheme.typography.body)
        TextButton(onClick = onRetry) {
            Text(stringResource(R.string.retry), style = AppTheme.typography.label)
        }
    }
}
