/*
 * An activity that hosts a WebView for ticket transfer, sale and order pages. The companion builds
 * the launch Intent with the URL and event id. openWebWithCookie first stores an auth cookie for
 * the host when the token manager returns a non-blank one. onCreate sets up the web view and
 * toolbar, loads the URL, exposes a JavaScript interface and subscribes to the shared
 * more-ticket-actions state, which closes the screen when it reports Close. A help menu item,
 * shown only under three conditions, opens help through a weakly held listener and sends an
 * analytics event.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.dranotix.tickets.R
import com.dranotix.tickets.eventanalytic.UserAnalyticsActions
import com.dranotix.tickets.eventanalytic.UserAnalyticsDelegate
import com.dranotix.tickets.eventlist.ContextMenuListener
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.moreticketactions.MoreTicketActionsEvent
import com.dranotix.tickets.moreticketactions.MoreTicketActionsFlow
import com.dranotix.tickets.moreticketactions.MoreTicketActionsJSInterface
import com.dranotix.tickets.moreticketactions.MoreTicketActionsState
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.DeviceIdUtils
import com.dranotix.tickets.util.getCookieByToken
import com.dranotix.tickets.util.getProgressWebViewClient
import com.dranotix.tickets.util.getUIComponents
import com.dranotix.tickets.util.loadPage
import com.dranotix.tickets.util.onCreateSimpleWebView
import com.dranotix.tickets.util.optionsItemSelected
import com.dranotix.tickets.util.setupHistoryNavigation
import com.dranotix.tickets.util.setupToolbar
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class TransferSellOrdersWebView : AppCompatActivity() {
    /**
     * Held through a WeakReference, so get() can return null even when the reference itself is
     * non-null.
     */
    private val contextMenuListener: WeakReference<ContextMenuListener>? by lazy {
        TicketsSDKSingleton.contextMenuListener
    }
    /**
     * Resolved on first access, which in onCreate comes right after onCreateSimpleWebView().
     */
    private val webView: WebView by lazy {
        getUIComponents().webView
    }
    /**
     * Assigned in setHelpVisibility during onCreateOptionsMenu. Reading it earlier throws.
     */
    private lateinit var mHelpButton: MenuItem

    //<editor-fold desc="OnCreate">

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onCreateSimpleWebView()
        webView.setupHistoryNavigation(TAG)
        val intent = intent
        val url = intent.getStringExtra(PARAM_URL)
        val title = intent.getStringExtra(PARAM_TITLE)
        val toolbar = getUIComponents().toolbar
        val backArrow = getUIComponents().backIcon
        val backArrowText = getUIComponents().textButtonColor
        // Without a URL extra, the toolbar setup, page load, JavaScript interface and state
        // subscription are all skipped.
        if (url != null) {
            setupToolbar(toolbar, webView, backArrow, backArrowText, title, url)
            webView.loadPage(
                url = url,
                wvClient = getUIComponents().progressBar.getProgressWebViewClient()
            )
            // Page scripts can reach MoreTicketActionsJSInterface under the name "android".
            webView.addJavascriptInterface(
                MoreTicketActionsJSInterface(this),
                "android"
            )
            subscribe()
        }
    }

    //</editor-fold>
    //<editor-fold desc="Option Menu">
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(
            R.menu.tickets_menu_experience, menu
        )
        // Help visibility is recomputed each time the menu is created.
        setHelpVisibility(menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // A help click is always consumed, even when the listener or the event id is missing.
        // Every other item goes to the shared optionsItemSelected helper.
        return if (item.itemId == R.id.action_help) {
            if (contextMenuListener != null) {
                val eventId = intent.getStringExtra(EVENT_ID)
                if (eventId != null) {
                    // If the weak reference has been cleared, openHelp is skipped but the
                    // analytics event below is still sent, as long as an event id exists.
                    val contextMenu = contextMenuListener?.get()
                    contextMenu?.openHelp(this, eventId)
                    val delegate = UserAnalyticsDelegate.handler
                    val data = UserAnalyticsDelegate.AnalyticsData(
                        UserAnalyticsActions.Action.ACTION_MY_TICKETS_HELP.actionName
                    )
                    delegate.sendAnalyticsEvent(data)
                }
            }
            true
        } else optionsItemSelected(item)
    }

    private fun setHelpVisibility(menu: Menu) {
        mHelpButton = menu.findItem(R.id.action_help)
        // All three conditions must hold. For example, a French device hides help even inside the
        // app.
        mHelpButton.isVisible = CommonUtils.checkIfTmApp(this) && !DeviceIdUtils.isFrench() && TicketsSDKSingleton.canShowHelp
    }

    //</editor-fold>

    // Closes this screen once the web page asks to close, then resets the action state
    private fun subscribe() {
        // lifecycleScope cancels the collection when the activity is destroyed. collectLatest
        // drops handling of a superseded state.
        lifecycleScope.launch {
            MoreTicketActionsFlow.moreTicketActionsState.collectLatest {
                if (it.webViewState == MoreTicketActionsState.WebViewState.Close) {
                    // finish() only schedules the activity's destruction, so the dispatch on the
                    // next line still runs.
                    finish()
                    MoreTicketActionsFlow.dispatch(MoreTicketActionsEvent.NoneAction)
                }
            }
        }
    }

    companion object {
        const val PARAM_URL = "TransferSellOrdersWebViewUrl"
        const val PARAM_TITLE = "TransferSellOrdersWebViewTitle"
        const val EVENT_ID = "TransferSellOrdersWebViewEventId"
        const val TAG = "TransferSellOrdersWebViewTag"

        /**
         * Sets only the URL and event id extras.
         */
        fun newInstance(context: Context, url: String, eventId: String): Intent {
            val intent: Intent = Intent(context, TransferSellOrdersWebView::class.java)
                .putExtra(PARAM_URL, url)
                .putExtra(EVENT_ID, eventId)
            return intent
        }

        /**
         * Looks up a cookie by name and event source. If the cookie is non-blank, it is set for
         * the host and then flushed. The returned Intent is built at the end whichever branch
         * runs, and setCookie with a callback completes asynchronously.
         */
        fun openWebWithCookie(
            context: Context,
            host: String,
            url: String,
            cookieName: String,
            eventId: String,
            eventSource: EventSource
        ): Intent {
            val tokenManager = TokenManager.getInstance(context)
            val cookie: String = tokenManager.getCookieByToken(cookieName, eventSource)
            val cookieManager = CookieManager.getInstance()
            if (cookie.isNotBlank()) {
                cookieManager.setCookie(
                    host,
                    cookie
                ) {
                    launchWebView(eventId, url, context)
                }
                // Writes the cookie store to persistent storage.
                cookieManager.flush()
            } else {
                launchWebView(eventId, url, context)
            }
            return launchWebView(eventId, url, context)
        }

        /**
         * Only wraps newInstance.
         */
        private fun launchWebView(eventId: String, url: String, context: Context): Intent {
            return TransferSellOrdersWebView.newInstance(context, url, eventId)
        }
    }
}
