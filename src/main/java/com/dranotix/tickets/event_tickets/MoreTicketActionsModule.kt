/*
 * Builds the more-ticket-actions module header and opens the matching web flow. build must run
 * first: it stores the fragment and result launcher in lateinit fields that openWebView and
 * setMargins read, so calling openWebView before build throws. A left-button click passes a
 * dispatch of OnMoreTicketActionsClicked on MoreTicketActionsFlow to the context's
 * isDeviceConnected check. openWebView is a separate entry point that builds an SSO URL carrying a
 * Base64-encoded deeplink and launches the cookie-bearing intent through the stored launcher.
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
import androidx.lifecycle.lifecycleScope
import com.dranotix.tickets.R
import com.dranotix.tickets.TmxGlobalConstants
import com.dranotix.tickets.common.isDeviceConnected
import com.dranotix.tickets.login.UserInfoManager
import com.dranotix.tickets.moreticketactions.MoreTicketActionsCookieResolver
import com.dranotix.tickets.moreticketactions.MoreTicketActionsEvent
import com.dranotix.tickets.moreticketactions.MoreTicketActionsFlow
import com.dranotix.tickets.util.CommonUtils
import com.dranotix.tickets.util.LocaleHelper
import com.dranotix.tickets.util.toBase64Encoded
import kotlinx.coroutines.launch

class MoreTicketActionsModule(private val eventId: String) : TicketsSDKModule {
    private lateinit var fragment: Fragment
    private lateinit var intentActivityResultLauncher: ActivityResultLauncher<Intent>
    private lateinit var title: String
    private val cookieResolver = MoreTicketActionsCookieResolver()

    companion object {
        private const val COOKIE_NAME = "amsotc"
    }


    fun build(
        fragment: Fragment,
        intentActivityResultLauncher: ActivityResultLauncher<Intent>
    ): ModuleBase {
        this.fragment = fragment
        this.intentActivityResultLauncher = intentActivityResultLauncher

        val base = ModuleBase(fragment.requireContext())
        title = base.resources.getString(R.string.tickets_more_tickets_actions)
        base.setLeftButtonText(title)
        // Runs after the fragment is stored, because setMargins reads fragment.context and the
        // module's own views.
        setMargins(base)

        base.setLeftClickListener { v ->
            onLeftButtonClicked(base, fragment, v)
        }
        return base
    }

    private fun onLeftButtonClicked(base: ModuleBase, fragment: Fragment, v: View) {
        base.context.isDeviceConnected { dispatchMoreTicketActionsClicked(fragment) }
    }

    private fun dispatchMoreTicketActionsClicked(fragment: Fragment) {
        // Launched in the fragment's lifecycleScope, so the coroutine is cancelled when that
        // lifecycle is destroyed.
        fragment.lifecycleScope.launch {
            MoreTicketActionsFlow.dispatch(MoreTicketActionsEvent.OnMoreTicketActionsClicked)
        }
    }

    fun openWebView() {
        val url = generatedUrl()
        // A blank member id is treated like null, so no memberId parameter is added.
        val memberId = UserInfoManager.getInstance(fragment.requireContext()).getMemberId()?.takeIf { it.isNotBlank() }
        // Only the deeplink path and query are Base64-encoded; the SSO prefix and "deeplink=" stay
        // plain. Example: with member id 42 the encoded text ends in
        // "&lang_code=<locale>&memberId=42", and with a null or blank id that suffix is empty.
        val flowUrl =
            url + "deeplink=" + "my-events/$eventId?flow=more-links&f_appview=true&f_appview_version=6&lang_code=${LocaleHelper.getLocaleForWeb(fragment.requireContext())}${memberId?.let { "&memberId=$it" } ?: ""}".toBase64Encoded()
        intentActivityResultLauncher.launch(
            cookieResolver.openWebWithCookie(
                fragment.requireContext(),
                TmxGlobalConstants.HOST_AM_DOMAIN_COOKIE,
                flowUrl,
                COOKIE_NAME
            )
        )
    }

    /**
     * Gives host + team name + "/sso?", so openWebView can append "deeplink=" directly as the
     * first query parameter.
     */
    private fun generatedUrl() = TmxGlobalConstants.HOST_AM_TICKETMASTER + CommonUtils.getTeamName(fragment.requireContext()) + "/sso?"

    /**
     * Zeroes the top margin of the activity's external module container, the module header card
     * and the first button, keeping their other margins.
     */
    private fun setMargins(base: ModuleBase) {
        // The fragment must be attached to an AppCompatActivity whose layout holds the external
        // module container, or the cast or lookup fails.
        val context: AppCompatActivity = fragment.context as AppCompatActivity

        // Clears the top margin and keeps the left, right and bottom margins
        fun setMargin(lp: ViewGroup.MarginLayoutParams) {
            lp.setMargins(lp.leftMargin,0, lp.rightMargin, lp.bottomMargin)
        }

        setMargin(context.findViewById<LinearLayout>(R.id.tickets_tickets_external_module_container)
            .layoutParams as ViewGroup.MarginLayoutParams)

        setMargin(base.findViewById<CardView>(R.id.tickets_module_header).layoutParams
                as ViewGroup.MarginLayoutParams)

        setMargin(base.getFirstButton().layoutParams as ViewGroup.MarginLayoutParams)
    }
}
