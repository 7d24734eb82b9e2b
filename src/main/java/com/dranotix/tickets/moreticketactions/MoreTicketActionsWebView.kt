/*
 * Shows a ticket-actions web page inside an activity and closes it when a shared state flow says
 * so. onCreate builds the web view screen, reads the URL and title from intent extras, sets up the
 * toolbar, loads the page with a progress-bar client and exposes a script interface to it. It then
 * collects MoreTicketActionsFlow state for the activity's lifetime and finishes on Close or
 * CloseWithDeeplink.
 */
package com.dranotix.tickets.moreticketactions

import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.dranotix.tickets.util.getProgressWebViewClient
import com.dranotix.tickets.util.getUIComponents
import com.dranotix.tickets.util.loadPage
import com.dranotix.tickets.util.onCreateSimpleWebView
import com.dranotix.tickets.util.optionsItemSelected
import com.dranotix.tickets.util.setupHistoryNavigation
import com.dranotix.tickets.util.setupToolbar
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MoreTicketActionsWebView : AppCompatActivity() {

    lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        onCreateSimpleWebView()

        webView = this.getUIComponents().webView
        webView.setupHistoryNavigation(TAG)

        val intent = intent
        val url = intent.getStringExtra(PARAM_URL)
        val title: String? = intent.getStringExtra(PARAM_TITLE)

        // The url!! throws if the launching intent lacks PARAM_URL, so callers must always supply
        // it.
        setupToolbar(
            this.getUIComponents().toolbar,
            this.webView,
            this.getUIComponents().backIcon,
            this.getUIComponents().textButtonColor,
            title,
            url!!
        )
        this.webView.apply {
            loadPage(url,
                this@MoreTicketActionsWebView.getUIComponents().progressBar.getProgressWebViewClient()
            )
            // Page scripts reach this object as window.Android; it is handed the activity itself.
            addJavascriptInterface(
                MoreTicketActionsJSInterface(this@MoreTicketActionsWebView),
                "Android"
            )
        }
        subscribe()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return optionsItemSelected(item)
    }

    private fun subscribe() {
        // lifecycleScope cancels this collection when the activity is destroyed, and collectLatest
        // drops handling of an older state once a newer one arrives.
        lifecycleScope.launch {
            MoreTicketActionsFlow.moreTicketActionsState.collectLatest { state ->
                when {
                    state.webViewState == MoreTicketActionsState.WebViewState.Close -> {
                        finish()
                    }
                    // The deeplink value is not read here; any other state leaves the activity
                    // open.
                    state.webViewState is MoreTicketActionsState.WebViewState.CloseWithDeeplink -> {
                        finish()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Intent extra keys that the launcher must use for the URL and toolbar title.
         */
        internal const val PARAM_URL = "more_ticket_actions_webView_URL"
        internal const val PARAM_TITLE = "more_ticket_actions_webView_TITLE"
        private const val TAG = "MoreTicketActionsWebView"
    }
}
