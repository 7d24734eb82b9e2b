/*
 * Screen showing one transfer invite's event details, taken from an intent extra, with accept and
 * deny buttons. EventDetailsDIFactory, built lazily with the shared network request queue,
 * supplies uiActions to render the details and screenController to accept the ticket, listen for
 * the invite and observe polling. The accept button is wired only when the extra is present, while
 * deny and toolbar navigation both finish the screen.
 */
package com.dranotix.tickets.transfer.inapp.details

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.google.android.material.appbar.MaterialToolbar
import com.dranotix.tickets.R
import com.dranotix.tickets.base.TmxBaseActivity
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.transfer.inapp.common.widget.ButtonAcceptInvite
import com.dranotix.tickets.transfer.inapp.details.di.EventDetailsDIFactory
import com.dranotix.tickets.transfer.inapp.details.ui.model.EventDetailUIModel
import com.dranotix.tickets.transfer.inapp.invites.presentation.InvitesState

internal class TransferInAppDetailsActivity : TmxBaseActivity() {

    private val diFactory by lazy {
        EventDetailsDIFactory(this, TmxNetworkRequestQueue.getInstance(this))
    }

    private val event by lazy {
        // as? yields null for a missing or wrongly typed extra, and then showDetails and the
        // accept handler are skipped.
        intent.extras?.getSerializable(EXTRA_EVENT_DETAILS) as? EventDetailUIModel
    }

    override val toolbar: MaterialToolbar by lazy {
        findViewById(R.id.tickets_tb_transfer_inapp_details)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.tickets_fragment_transfer_inapp_details)

        super.onCreate(savedInstanceState)

        toolbar.setNavigationOnClickListener {
            InvitesState()
            finish()
        }

        event?.let { eventDetails ->
            diFactory.uiActions.showDetails(eventDetails)

            val btnAccept: ButtonAcceptInvite = findViewById(R.id.tickets_transfer_inapp_details_accept_button)
            // A click passes the shown event's invite, event and order ids and its source to the
            // screen controller.
            btnAccept.setOnClickListener {
                diFactory.screenController.acceptTicket(
                    eventDetails.inviteId,
                    eventDetails.eventId,
                    eventDetails.orderId,
                    eventDetails.source)
            }
        }

        findViewById<View>(R.id.tickets_transfer_inapp_details_deny_button).setOnClickListener {
            InvitesState()
            finish()
        }

        diFactory.screenController.listenInvite()
        diFactory.screenController.observePolling()
    }

    companion object {
        const val EXTRA_EVENT_DETAILS = "EVENT_DETAILS"

        /**
         * Starts this activity from the fragment with eventDetails stored under
         * EXTRA_EVENT_DETAILS, which the event property reads back.
         */
        fun newInstance(from: Fragment, eventDetails: EventDetailUIModel) {
            val i = Intent(from.activity, TransferInAppDetailsActivity::class.java).apply {
                putExtra(EXTRA_EVENT_DETAILS, eventDetails)
            }

            from.startActivity(i)
        }
    }
}
