/*
 * Fragment that hosts a WebView for the upsell widget and loads nothing until an "addOnsInfo"
 * fragment result arrives. That result supplies eventId, country and userEmail, and the WebView
 * then gets the JS bridge, the token cookie and the page load, in that order.
 */
package com.dranotix.tickets.event_tickets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import androidx.fragment.app.Fragment
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.databinding.EventTicketsFragmentAddOnsViewBinding
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.TokenManager
import com.dranotix.tickets.util.LocaleHelper
import com.dranotix.tickets.util.getCookieByToken
import com.dranotix.tickets.util.loadPage

class EventTicketsAddOnsView : Fragment() {

    private lateinit var binding: EventTicketsFragmentAddOnsViewBinding
    /**
     * Builds the SOTC cookie from the stored token and sets it on the host cookie domain; with no
     * context the value passed is null.
     */
    private fun setupTokenCookie() {
        val cookie = context?.run {
            TokenManager.getInstance(this).getCookieByToken(
                "SOTC", 
                EventSource.HOST
            )
        }
        CookieManager.getInstance().setCookie(TmxGlobalConstants.HOST_AM_DOMAIN_COOKIE, cookie)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            EventTicketsFragmentAddOnsViewBinding.inflate(inflater, container, false)
        val url = TmxGlobalConstants.UPSELL_WIDGET_URL
        // The listener is tied to this fragment's lifecycle, so results arrive only while it is at
        // least STARTED, and each new result re-adds the bridge and reloads the page.
        parentFragmentManager.setFragmentResultListener(
            "addOnsInfo",
            this
        ) { requestKey, result -> handleAddOnsResult(this, url, requestKey, result) }
        return binding.root
    }

    companion object {
        private fun handleAddOnsResult(
            view: EventTicketsAddOnsView,
            url: String,
            requestKey: String,
            result: Bundle
        ) {
            val eventId = result.getString("eventId")
            val country = result.getString("country")
            val userEmail = result.getString("userEmail")

            // en_US is used only when the fragment has no context; bundle strings that are missing
            // stay null and are passed on unchanged.
            val locale = view.context?.let { LocaleHelper.getLocale(it) } ?: "en_US"

            with(view.binding) {
                ticketsAddOnsWebview.apply {
                    view.requireActivity().let {
                        addJavascriptInterface(
                            EventTicketsAddOnsJSInterface(
                                it
                            ), "android"
                        )
                    }
                    // The cookie is set before loadPage so that the first page request can include
                    // it.
                    view.setupTokenCookie()
                    view.requireActivity().let {
                        loadPage(url, AddOnsWebViewClient(it, eventId, country, locale, userEmail))
                    }
                }
            }
        }
    }
}
