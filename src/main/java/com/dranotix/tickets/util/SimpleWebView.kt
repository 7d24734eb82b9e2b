/*
 * Activity that loads a URL passed in its intent into a WebView with a toolbar, progress bar and a
 * JavaScript bridge named "Android". When a URL is present, onCreate sets up the page, dispatches
 * OnTransferSellArchticsClicked to MoreTicketActionsFlow and starts collecting its state. Close
 * and CloseWithDeeplink finish the activity; StartTransferSell dispatches
 * OnMoreTicketActionsPageStarted. If PARAM_OBSERVE_STATE was true, leaving via the home button or
 * a Close state also reports WebViewStateFlow.webViewClosed.
 */
package com.dranotix.tickets.util

import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebView
import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.dranotix.tickets.event_tickets.WebViewStateFlow
import com.dranotix.tickets.moreticketactions.MoreTicketActionsEvent
import com.dranotix.tickets.moreticketactions.MoreTicketActionsFlow
import com.dranotix.tickets.moreticketactions.MoreTicketActionsJSInterface
import com.dranotix.tickets.moreticketactions.MoreTicketActionsState
import kotlinx.coroutines.launch

class SimpleWebView : AppCompatActivity() {
  private lateinit var webView: WebView
  /**
   * Read from the intent in onCreate; false unless the caller set it, and gates
   * updateWebViewCloseState.
   */
  private var observeCloseState = false

  companion object {
    private const val TAG = "SimpleWebView"
    const val PARAM_URL = "simple_webView_URL"
    const val PARAM_TITLE = "simple_webView_TITLE"
    const val PARAM_OBSERVE_STATE = "simple_webView_TOKEN_OBSERVE_STATE"
    const val PARAM_TOKEN = "simple_webView_TOKEN"
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    onCreateSimpleWebView()

    webView = getUIComponents().webView

    webView.setupHistoryNavigation(TAG)

    val extras = intent
    val url = extras.getStringExtra(PARAM_URL)
    val title = extras.getStringExtra(PARAM_TITLE)
    // A missing extra reads as false.
    observeCloseState = extras.getBooleanExtra(PARAM_OBSERVE_STATE, false)

    val toolbar = getUIComponents().toolbar
    val backIcon = getUIComponents().backIcon
    val textButtonColor = getUIComponents().textButtonColor

    // With no URL, toolbar setup, page load, bridge and subscription are all skipped.
    if (url != null) {
      setupToolbar(toolbar, webView, backIcon, textButtonColor, title, url)
      webView.loadPage(url,
          getUIComponents().progressBar.getProgressWebViewClient())
      // Page scripts reach MoreTicketActionsJSInterface under the name "Android".
      webView.addJavascriptInterface(MoreTicketActionsJSInterface(this), "Android")
      // Dispatched on each onCreate, so a recreated activity dispatches it again.
      lifecycleScope.launch { MoreTicketActionsFlow.dispatch(MoreTicketActionsEvent.OnTransferSellArchticsClicked) }
      subscribe()
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    // The home button reports the close first; the returned value still comes from
    // optionsItemSelected.
    if (item.itemId == android.R.id.home)
      updateWebViewCloseState()

    return optionsItemSelected(item)
  }

  private fun subscribe() {
    lifecycleScope.launch {
      // Collection lives in lifecycleScope and stops when the activity is destroyed.
      MoreTicketActionsFlow.moreTicketActionsState.collect {
        when (it.webViewState) {
          is MoreTicketActionsState.WebViewState.Idle -> {
            // Ignored
          }
          is MoreTicketActionsState.WebViewState.Start -> {
            // Ignored
          }
          is MoreTicketActionsState.WebViewState.Close -> {
            // Close reports before finishing; CloseWithDeeplink below finishes without reporting.
            updateWebViewCloseState()
            finish()
          }
          is MoreTicketActionsState.WebViewState.CloseWithDeeplink -> {
            finish()
          }
          is MoreTicketActionsState.WebViewState.StartTransferSell -> {
            MoreTicketActionsFlow.dispatch(MoreTicketActionsEvent.OnMoreTicketActionsPageStarted)
          }
        }
      }
    }
  }

  @VisibleForTesting
  internal fun updateWebViewCloseState() {
    if (observeCloseState) {
      // Launched only when the caller asked to observe the close.
      lifecycleScope.launch { WebViewStateFlow.webViewClosed() }
    }
  }
}
