/*
 * Extension helpers for a simple WebView screen. onCreateSimpleWebView sets the layout, and only
 * after that can getUIComponents find its views. The views are then handed to setupToolbar,
 * setupHistoryNavigation and loadPage, while getProgressWebViewClient ties a ProgressBar to page
 * events. getCookieByToken builds a cookie string from the stored access token for an event
 * source.
 */
package com.dranotix.tickets.util

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.webkit.WebBackForwardList
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.fullstory.FS
import com.dranotix.tickets.R
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.eventlist.toBackendName
import com.dranotix.tickets.login.TokenManager

/**
 * The ProgressBar becomes visible when a page starts and is hidden once the page is first visible,
 * when it finishes, or on any resource error.
 */
internal fun ProgressBar.getProgressWebViewClient() = object : WebViewClient() {

    /**
     * Hides the progress bar
     */
    private fun hideProgressBar() {
        if (context != null) {
            visibility = View.INVISIBLE
        }
    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        super.onPageCommitVisible(view, url)
        hideProgressBar()
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        hideProgressBar()
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        if (context != null) {
            visibility = View.VISIBLE
        }
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        hideProgressBar()
    }
}

internal fun AppCompatActivity.onCreateSimpleWebView() {
    CommonUtils.changeStatusBarColor(window, this)
    // The status bar colour is applied before the layout is inflated.
    setContentView(R.layout.tickets_view_tmx_login_view)
}

internal fun WebView.setupHistoryNavigation(tag: String) {
    setOnKeyListener { _, keyCode, _ ->
        if (keyCode == KeyEvent.KEYCODE_BACK && this.canGoBack()) {
            val copyBackForwardList: WebBackForwardList = copyBackForwardList()
            // The offset runs from the newest entry back to the first one: with 4 entries, i = -3
            // jumps from the last page straight to the initial page.
            val i = -(copyBackForwardList.size - 1)
            Log.d(tag, "going back by $i")
            if (canGoBackOrForward(i)) {
                goBackOrForward(i)
            }
            // The back key is consumed whenever there is history, even if the jump cannot be made,
            // so the activity is not closed.
            true
        } else {
            false
        }
    }
}

@SuppressLint("SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface")
internal fun WebView.loadPage(url: String, wvClient: WebViewClient = WebViewClient()) {
    // Earlier history is dropped so that the back handling counts only pages reached from this
    // URL.
    clearHistory()
    setWebViewClient(wvClient)
    settings.run {
        javaScriptEnabled = true
        domStorageEnabled = true
        cacheMode = WebSettings.LOAD_DEFAULT
    }
    // The WebView is registered with FS.trackWebView before the first load.
    FS.trackWebView(this)
    loadUrl(url)
}

internal fun AppCompatActivity.setupToolbar(
    toolbar: Toolbar,
    webView: WebView,
    backIcon: Drawable,
    textButtonColor: Int,
    title: String?,
    url: String
) {
    toolbar.setBackgroundColor(TMTicketsBrandingColor.getHeaderColor(this))
    backIcon.setColorFilter(textButtonColor, PorterDuff.Mode.SRC_ATOP)
    toolbar.navigationIcon = backIcon
    toolbar.setTitleTextColor(textButtonColor)

    // A blank or null title falls back to the URL, which the page's own title replaces once it
    // arrives.
    if (title != null && !title.isBlank()) {
        toolbar.title = title
    } else {
        toolbar.title = url
        // This replaces any WebChromeClient already set on the WebView.
        webView.webChromeClient =
            object : WebChromeClient() {
                override fun onReceivedTitle(view: WebView, title: String) {
                    toolbar.title = title
                }
            }
    }
    toolbar.setNavigationOnClickListener { finish() }
    setSupportActionBar(toolbar)
}

internal fun AppCompatActivity.getUIComponents(): SimpleWebViewComponent {
    // The !! assertions throw if the current layout lacks these ids, so onCreateSimpleWebView must
    // run first.
    val webView: WebView = findViewById(R.id.tickets_login_webview)!!
    val toolbar: Toolbar = findViewById(R.id.tickets_login_toolbar)!!
    val backIcon: Drawable =
        getResources()
            .getDrawable(R.drawable.tickets_ic_arrow_back)
    val textButtonColor: Int =
        getResources()
            .getColor(
                if (TMTicketsThemeUtil.getTheme(this) == TMTicketsTheme.DARK) {
                    R.color.tickets_tm_black
                } else {
                    R.color.tickets_white
                }
            )
    val progressbar: ProgressBar = findViewById(R.id.tickets_duallogin_progress)!!

    return SimpleWebViewComponent(webView, toolbar, backIcon, textButtonColor, progressbar)
}

internal fun AppCompatActivity.optionsItemSelected(item: MenuItem): Boolean =
    if (item.itemId == android.R.id.home) {
        finish()
        true
    } else {
        onOptionsItemSelected(item)
    }

/**
 * Gives "name=token;" (cookie "sid" with token "abc" gives "sid=abc;"). It gives an empty string
 * when there is no backend name or the token is null or blank.
 */
internal fun TokenManager.getCookieByToken(cookieName: String, eventSource: EventSource): String =
    eventSource.toBackendName()
        ?.let { getAccessToken(it) }
        ?.takeUnless { it.isBlank() }
        ?.let { getCookieString(cookieName, it) }
        .orEmpty()

private fun getCookieString(cookieKey: String, cookieValue: String) =
    "$cookieKey=$cookieValue;"
