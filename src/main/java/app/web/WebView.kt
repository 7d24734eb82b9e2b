package app.web

import android.content.Context
import android.webkit.WebView
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.viewinterop.AndroidView
import app.common.ErrorView
import app.feed.WebViewDestroyer
import app.feed.WebViewFactory
import app.feed.WebViewLoader
import theme.AppTheme

/**
 * A web page in the theme's background. A load error of the page itself shows the error view,
 * whose retry loads the page again.
 */
@Composable
fun WebView(url: String, modifier: Modifier = Modifier) {
    val backgroundColor = AppTheme.colors.background.toArgb().toLong()
    val showError = remember { mutableStateOf(false) }
    val webView = remember { mutableStateOf<WebView?>(null) }
    // The load is remembered by its URL, so a recomposition does not load the page again.
    val load = remember(url) { { view: WebView -> WebViewLoader(url).invoke(view) } }
    Box(modifier) {
        AndroidView(
            factory = { context: Context -> WebViewFactory(backgroundColor, showError, webView).invoke(context) },
            onRelease = { WebViewDestroyer.INSTANCE.invoke(it) },
            update = load,
        )
        if (showError.value) {
            ErrorView(onRetry = {
                showError.value = false
                webView.value?.reload()
            })
        }
    }
}
