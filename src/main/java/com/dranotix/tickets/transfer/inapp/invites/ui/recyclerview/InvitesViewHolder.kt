/*
 * Displays one invite card and forwards its two buttons to the InviteViewCallback. Views are
 * looked up once when the holder is built. bindItems rewrites the sender line, sets the visibility
 * of the button group and the accepted banner from acceptingState, and registers both click
 * listeners again on each call. Because each listener captures the bound item, a recycled holder
 * reports the item it currently shows.
 */
package com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import com.dranotix.tickets.R
import com.dranotix.tickets.transfer.inapp.common.widget.ButtonAcceptInvite

/**
 * ViewHolder for an invite card: binds the sender info, the accepting state
 * and the details / accept click callbacks.
 */
internal class InvitesViewHolder(
    v: View,
    private val viewCallback: InviteViewCallback
) : RecyclerView.ViewHolder(v) {
    private val senderText: TextView = v.findViewById(R.id.tickets_tv_transfer_inpp_sender)
    private val btnViewDetails: View = v.findViewById(R.id.tickets_transfer_inapp_view_details_button)
    private val btnAcceptTicket: ButtonAcceptInvite = v.findViewById(R.id.tickets_transfer_inapp_accept_button)
    private val group: Group = v.findViewById(R.id.tickets_transfer_inapp_group)
    private val bannerTicketAccepted: View = v.findViewById(R.id.tickets_transfer_inapp_banner_accepted)

    fun bindItems(data: InviteItem) {
        // The sender text falls back to the email when both names are blank, and buildSenderInfo
        // returns null when the email is blank as well.
        senderText.text = senderText.context.getString(
            R.string.tickets_transfer_in_app_alert_title,
            buildSenderInfo(
                senderName = data.senderName,
                senderLastName = data.senderLastName,
                senderEmail = data.senderEmail
            )
        )

        when (data.acceptingState) {
            InviteItem.State.NORMAL -> {
                group.visibility = View.VISIBLE
                // INVISIBLE rather than GONE keeps the banner's space reserved while it is hidden.
                bannerTicketAccepted.visibility = View.INVISIBLE
                btnAcceptTicket.setNormalState()
            }
            // The accept button shows its loading state only while the invite is being accepted;
            // NORMAL switches it back.
            InviteItem.State.ACCEPTING -> {
                group.visibility = View.VISIBLE
                bannerTicketAccepted.visibility = View.INVISIBLE
                btnAcceptTicket.setLoadingState()
            }
            // In this branch the accept button's state is not reset, because the group is hidden
            // and the banner replaces it.
            InviteItem.State.ACCEPTED -> {
                group.visibility = View.INVISIBLE
                bannerTicketAccepted.visibility = View.VISIBLE
            }
        }

        btnViewDetails.setOnClickListener {
            viewCallback.onDetails(data)
        }

        btnAcceptTicket.setOnClickListener {
            viewCallback.onAccept(data)
        }
    }
}
