/*
 * Builds a card whose button opens the member's invoice page in a web view that carries a session
 * cookie. build stores the fragment and launcher, composes a deeplink with the locale and an
 * optional member id, and encodes it into a single-sign-on URL on the team's host. It then trims
 * top margins and wires the click. The fragment must be assigned before generatedUrl or setMargins
 * run, because both read the lateinit field.
 */
package com.dranotix.tickets.event_tickets

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import com.dranotix.tickets.R
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.CookieResolver
import com.dranotix.tickets.util.LocaleHelper
import com.dranotix.tickets.util.toBase64Encoded

class InvoiceModule : TicketsSDKModule {
    private lateinit var fragment: Fragment
    private lateinit var intentActivityResultLauncher: ActivityResultLauncher<Intent>

    companion object {
        // Declared in the companion object, so every instance shares it.
        private val cookieResolver = CookieResolver()
        private const val COOKIE_NAME = "amsotc"
    }

    fun build(fragment: Fragment, intentActivityResultLauncher: ActivityResultLauncher<Intent>, eventSource: EventSource): ModuleBase {
        this.fragment = fragment
        this.intentActivityResultLauncher = intentActivityResultLauncher
        val context = fragment.requireContext()
        var memberId: String? = UserInfoManager.getInstance(context).getMemberId()
        // A blank member id is treated as absent, so no empty memberId parameter is sent.
        if (memberId.isNullOrBlank()) {
            memberId = null
        }

        // For example, member id 123 gives "&memberId=123", which is appended after the lang_code
        // value.
        val memberIdParam = if (memberId == null) "" else "&memberId=${memberId}"

        // The whole query string is encoded with toBase64Encoded before it goes into the deeplink
        // parameter, which keeps its ampersands apart from the outer URL's parameters.
        val deeplink = "invoice?f_appview=true&f_appview_version=6&lang_code=${LocaleHelper.getLocaleForWeb(fragment.requireContext())}${memberIdParam}".toBase64Encoded()

        // The URL is fixed when build runs, so later changes to the member id or locale take
        // effect only when the module is rebuilt.
        val orderHistoryUrl = "${generatedUrl()}/sso?deeplink=$deeplink"

        val moduleBase = ModuleBase(fragment.requireContext())
        moduleBase.setLeftButtonText(moduleBase.resources.getString(R.string.tickets_view_invoice))
        setMargins(moduleBase)
        moduleBase.setLeftClickListener { openInvoiceWeb(intentActivityResultLauncher, moduleBase, orderHistoryUrl, eventSource, it) }
        return moduleBase
    }

    private fun openInvoiceWeb(
        intentActivityResultLauncher: ActivityResultLauncher<Intent>,
        moduleBase: ModuleBase,
        generatedUrl: String,
        eventSource: EventSource,
        view: View
    ) {
        // The intent comes from cookieResolver, which receives the cookie domain, URL, cookie name
        // and event source. Any result is returned through the launcher passed in.
        intentActivityResultLauncher.launch(
            cookieResolver.openWebWithCookie(
                moduleBase.context,
                TmxGlobalConstants.HOST_AM_DOMAIN_COOKIE,
                generatedUrl,
                COOKIE_NAME,
                eventSource
            )
        )
    }

    /**
     * The host constant is followed directly by the team name, with no separator added here.
     */
    private fun generatedUrl() = "${TmxGlobalConstants.HOST_AM_TICKETMASTER}${CommonUtils.getTeamName(fragment.requireContext())}"

    private fun setMargins(moduleBase: ModuleBase) {
        // Needs the fragment to be attached to an AppCompatActivity that contains this container;
        // otherwise the cast or the lookup fails.
        val externalModuleContainer = (fragment.context as AppCompatActivity)
            .findViewById<LinearLayout>(R.id.tickets_tickets_external_module_container)

        val externalModuleContainerLayoutParams =
            externalModuleContainer.layoutParams as ViewGroup.MarginLayoutParams
        // Only the top margin is zeroed, and left, right and bottom keep their current values. The
        // header card and the first button below get the same treatment.
        externalModuleContainerLayoutParams.setMargins(
            externalModuleContainerLayoutParams.leftMargin,
            0,
            externalModuleContainerLayoutParams.rightMargin,
            externalModuleContainerLayoutParams.bottomMargin
        )


        val headerLayoutParams =
            moduleBase.findViewById<CardView>(R.id.tickets_module_header).layoutParams as ViewGroup.MarginLayoutParams
        headerLayoutParams.setMargins(
            headerLayoutParams.leftMargin,
            0,
            headerLayoutParams.rightMargin,
            headerLayoutParams.bottomMargin
        )


        val firstButton = moduleBase.getFirstButton()
        // The cast requires the button's parent to give it margin-capable layout params.
        val mediaButtonLayoutParams = firstButton.layoutParams as ViewGroup.MarginLayoutParams
        mediaButtonLayoutParams.setMargins(
            mediaButtonLayoutParams.leftMargin,
            0,
            mediaButtonLayoutParams.rightMargin,
            mediaButtonLayoutParams.bottomMargin
        )
    }
}
