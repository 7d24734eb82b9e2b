/*
 * Renders one mixed list of invites, event rows and a "no events" placeholder in a RecyclerView.
 * Each item's viewType selects a layout and holder in onCreateViewHolder, and the item binds
 * itself in onBindViewHolder. Callers replace whole segments of the list: swapInviteList puts
 * invites at the front, swapList replaces events and the placeholder, and setNoEventsState swaps
 * them for a single placeholder, each followed by a full refresh. removeInvite and
 * updateInviteStatus find an invite by equality and send a notification for that one position.
 */
package com.dranotix.tickets.eventlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat
import com.squareup.picasso.Picasso
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.tickets.R
import com.dranotix.tickets.eventlist.TmxEventListModel.EventInfo
import com.dranotix.tickets.eventlist.TmxEventListView.OnListFragmentInteractionListener
import com.dranotix.tickets.transfer.EventItemUI
import com.dranotix.tickets.transfer.EventListItemUI
import com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview.InviteItem
import com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview.InviteViewCallback
import com.dranotix.tickets.transfer.inapp.invites.ui.recyclerview.InvitesViewHolder
import com.dranotix.tickets.util.DateUtil
import com.dranotix.tickets.util.loadWithPicasso

/**
 * The listener may be null, in which case event rows do nothing on click. retryButtonListener is
 * wired to the placeholder's retry button, invitesCallback is handed to every InvitesViewHolder,
 * and assignFlowEnabled is passed through when the status label is chosen.
 */
internal class TmxEventListAdapter(
    items: List<EventInfo>,
    private val listener: OnListFragmentInteractionListener?,
    private val retryButtonListener: (() -> Unit),
    private val invitesCallback: InviteViewCallback,
    private val assignFlowEnabled: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts with only the mapped events. Invites are added later through swapInviteList, and the
     * placeholder only through setNoEventsState.
     */
    private val eventInfoList: MutableList<EventListItemUI> =
        EventItemUI.mapToEventItemUI(items).toMutableList()

    /**
     * Events and the placeholder are cleared together, so loading real events also removes an
     * earlier "no events" placeholder.
     */
    private val EventListItemUI.shouldBeClearedWhenUpdatingEvents: Boolean
        get() = (this is EventItemUI || this is NoEventsItem)

    /**
     * Uses the same predicate as the event update, so invites survive when the placeholder is
     * shown.
     */
    private val EventListItemUI.shouldBeClearedForNoItems: Boolean
        get() = (this is EventItemUI || this is NoEventsItem)

    /**
     * Matches only invites, so replacing invites leaves events and the placeholder in place.
     */
    private val EventListItemUI.shouldBeClearedWhenUpdatingInvites: Boolean
        get() = (this is InviteItem)

    /**
     * Looks an invite up by its id rather than by position. It returns the first InviteItem whose
     * inviteId matches, or null when none does.
     */
    fun getInviteAtPosition(inviteId: String): InviteItem? {
        val listFiltered = eventInfoList.filterIsInstance(InviteItem::class.java)
        return listFiltered.firstOrNull { it.inviteId == inviteId }
    }

    override fun getItemCount(): Int = eventInfoList.size

    /**
     * The value must be one of the companion constants so that onCreateViewHolder can pick the
     * right holder.
     */
    override fun getItemViewType(position: Int): Int = eventInfoList[position].viewType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Hands the item itself to its own bind method along with the recycled holder, so the item
        // decides how the holder is filled.
        eventInfoList[position].bind(holder, eventInfoList[position])
    }

    /**
     * Any unrecognised view type falls back to the event row layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            EVENT_SECTION -> ViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.tickets_view_events_row, parent, false
                )
            )

            INVITE_SECTION -> InvitesViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.tickets_view_transfer_inapp, parent, false
                ), invitesCallback
            )

            NO_EVENTS_SECTION -> NoEventsViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_no_events, parent, false
                )
            )

            else -> ViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.tickets_view_events_row, parent, false
                )
            )
        }

    /**
     * Expects the invite to be in the list. The index is found by equality and then reused, so the
     * removal animation targets the same row that was removed.
     */
    fun removeInvite(invite: InviteItem) {
        val indexOf = eventInfoList.indexOf(invite)
        eventInfoList.removeAt(indexOf)
        notifyItemRemoved(indexOf)
    }

    /**
     * Removing events and any old placeholder first means repeated calls never stack two
     * placeholders. The new one is appended after whatever invites remain.
     */
    fun setNoEventsState() {
        eventInfoList.removeIf { it.shouldBeClearedForNoItems }
        eventInfoList.add(NoEventsItem())

        notifyDataSetChanged()
    }

    /**
     * Old invites are dropped and the new ones are inserted at index 0, so invites always come
     * before events. Example: [A, E1, E2] with data [B, C] becomes [B, C, E1, E2].
     */
    fun swapInviteList(data: List<InviteItem>) {
        eventInfoList.removeIf { it.shouldBeClearedWhenUpdatingInvites }
        eventInfoList.addAll(0, data)

        notifyDataSetChanged()
    }

    /**
     * New events are appended after the invites. If data is empty, only the invites remain and no
     * placeholder is added; setNoEventsState is the call that adds one.
     */
    fun swapList(data: List<EventInfo>) {
        val transferConsumerDataList = EventItemUI.mapToEventItemUI(data)

        eventInfoList.removeIf { it.shouldBeClearedWhenUpdatingEvents }
        eventInfoList.addAll(transferConsumerDataList)

        notifyDataSetChanged()
    }

    /**
     * Finds the invite's position by equality and asks RecyclerView to rebind just that row.
     */
    fun updateInviteStatus(invite: InviteItem) {
        notifyItemChanged(eventInfoList.indexOf(invite))
    }

    /**
     * The findViewById calls run once per holder with a non-null assertion, so an id missing from
     * the row layout fails when the holder is created rather than on bind.
     */
    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        private val eventDateTimeTextView: AppCompatTextView =
            view.findViewById(R.id.tickets_tv_event_date)!!
        private val eventNameTextView: AppCompatTextView =
            view.findViewById(R.id.tickets_tv_event_title)!!
        private val eventImageView: ImageView = view.findViewById(R.id.tickets_iv_event_image)!!
        private val healthCheckImageView: ImageView = view.findViewById(R.id.health_check)!!
        private val eventTicketsTextView: AppCompatTextView =
            view.findViewById(R.id.tickets_tv_ticket_count)!!
        private val sentTicketsTextView: AppCompatTextView =
            view.findViewById(R.id.tickets_tv_sent)!!
        private val soldTicketsTextView: AppCompatTextView =
            view.findViewById(R.id.tickets_tv_sold)!!
        private val pastEventOverlayView: View =
            view.findViewById(R.id.tickets_past_event_overlay_main)!!
        private val statusLabelTextView: TextView =
            view.findViewById(R.id.tickets_status_label)!!
        private val eventContainerLayout: ConstraintLayout =
            view.findViewById(R.id.tickets_event_layout)!!

        /**
         * Holders are recycled, so every field is set on each bind and each helper sets visibility
         * both ways. Past events disable the row, while the click listener still forwards data to
         * the optional listener.
         */
        fun bindItems(data: EventInfo) {
            eventImageView.loadWithPicasso(data.mEventImageLink, R.drawable.tickets_placeholder_event_image)
            bindHealthCheckImageView(data)
            bindNameTextView(data)
            bindTicketsTextView(data)
            bindSentTicketsTextView(data)
            bindSoldTicketsTextView(data)
            setDateAndVenue(data)
            enablePastEventOverlay(data.mIsPastEvent)
            handleStatus(data)
            view.isEnabled = !data.mIsPastEvent
            view.setOnClickListener {
                listener?.onListFragmentInteraction(data)
            }
        }

        init {
            // Gives the click action a custom spoken label
            val accessibilityDelegateCompat = object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat
                ) {
                    // Calling super first keeps the default node info. Adding an action with the
                    // standard click id gives that click its spoken label instead of creating a
                    // second action.
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.addAction(
                        AccessibilityActionCompat(
                            AccessibilityNodeInfoCompat.ACTION_CLICK,
                            view.context.getString(R.string.tickets_double_tap_tickets)
                        )
                    )
                }
            }
            // The delegate goes on the inner container layout, not on the row view that holds the
            // click listener.
            ViewCompat.setAccessibilityDelegate(eventContainerLayout, accessibilityDelegateCompat)

        }

        /**
         * The icon is shown only when the health check and its large icon are both present. The
         * bundled drawable is shown while loading, noFade skips the fade-in, and no completion
         * callback is passed.
         */
        private fun bindHealthCheckImageView(data: EventInfo) {
            val healthCheck = data.mHealthCheck
            if (healthCheck != null && healthCheck.mLargeIcon != null) {
                healthCheckImageView.visibility = View.VISIBLE
                val imageRequest = Picasso.get().load(data.mHealthCheck.mLargeIcon)
                imageRequest.placeholder(R.drawable.health_check)
                imageRequest.noFade()
                imageRequest.into(healthCheckImageView, null)
            } else {
                healthCheckImageView.visibility = View.GONE
            }
        }

        private fun bindNameTextView(data: EventInfo) {
            eventNameTextView.text = data.mEventName
            // Live-stream events get an icon at the end of the title. Other events clear all
            // compound drawables so a recycled row does not keep the icon.
            if (data.mStreamingEvent) {
                eventNameTextView.setCompoundDrawablesWithIntrinsicBounds(
                    0, 0, R.drawable.tickets_icon_live_stream, 0
                )
            } else {
                eventNameTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
        }

        /**
         * Shows transfer progress in one of three ways. With transferCount 3 and completeCount 3
         * it shows the "claimed" plural for 3. With completeCount 1 it joins the "sent" plural for
         * mTransferSentCount with "claimed" for 1. With completeCount 0 it shows only "sent".
         * Nothing is shown when transferCount is 0 or less.
         */
        private fun bindSentTicketsTextView(data: EventInfo) {
            if (data.mTransferCount > 0) {
                sentTicketsTextView.visibility = View.VISIBLE
                if (data.mTransferCount == data.mTransferCompleteCount) {
                    sentTicketsTextView.text =
                        sentTicketsTextView.resources.getQuantityString(
                            R.plurals.tickets_tickets_claimed,
                            data.mTransferCount,
                            data.mTransferCount
                        )
                } else if (data.mTransferCompleteCount > 0) {
                    sentTicketsTextView.text = sentTicketsTextView.context.getString(
                        R.string.tickets_tickets_sent_and_claimed,
                        sentTicketsTextView.resources.getQuantityString(
                            R.plurals.tickets_tickets_sent,
                            data.mTransferSentCount,
                            data.mTransferSentCount
                        ),
                        sentTicketsTextView.resources.getQuantityString(
                            R.plurals.tickets_tickets_claimed,
                            data.mTransferCompleteCount,
                            data.mTransferCompleteCount
                        )
                    )
                } else {
                    sentTicketsTextView.text =
                        sentTicketsTextView.resources.getQuantityString(
                            R.plurals.tickets_tickets_sent,
                            data.mTransferSentCount, data.mTransferSentCount
                        )
                }
            } else {
                sentTicketsTextView.visibility = View.GONE
            }
        }


        /**
         * Resale works the same way. With resaleCount 4 and soldCount 4 it shows the "sold" text
         * with 4. With soldCount 2 it fills "sold and listed" with 4 and then 2, in that order.
         * With soldCount 0 it shows "listed" with 4.
         */
        private fun bindSoldTicketsTextView(data: EventInfo) {
            if (data.mResaleCount > 0) {
                soldTicketsTextView.visibility = View.VISIBLE
                if (data.mResaleSoldCount == data.mResaleCount) {
                    soldTicketsTextView.text =
                        String.format(
                            soldTicketsTextView.context.getString(R.string.tickets_tickets_sold),
                            data.mResaleCount
                        )
                } else if (data.mResaleSoldCount > 0) {
                    soldTicketsTextView.text =
                        soldTicketsTextView.context.getString(
                            R.string.tickets_tickets_sold_and_listed, data.mResaleCount, data.mResaleSoldCount
                        )
                } else {
                    soldTicketsTextView.text =
                        String.format(
                            soldTicketsTextView.context.getString(R.string.tickets_tickets_listed), data.mResaleCount
                        )
                }
            } else {
                soldTicketsTextView.visibility = View.GONE
            }
        }

        /**
         * Any non-zero ticket count is shown through the plural resource. A count of zero hides
         * the view.
         */
        private fun bindTicketsTextView(data: EventInfo) {
            if (data.mTicketCount != 0) {
                eventTicketsTextView.visibility = View.VISIBLE
                eventTicketsTextView.text =
                    eventTicketsTextView.resources.getQuantityString(
                        R.plurals.tickets_event_tickets, data.mTicketCount, data.mTicketCount
                    )
            } else {
                eventTicketsTextView.visibility = View.GONE
            }
        }

        /**
         * The overlay's visibility and its enabled state both follow the past-event flag.
         */
        private fun enablePastEventOverlay(shouldShow: Boolean) {
            pastEventOverlayView.visibility = if (shouldShow) View.VISIBLE else View.GONE
            pastEventOverlayView.isEnabled = shouldShow
        }

        /**
         * EventItemUI picks the label text and colour from the event and the assign-flow flag. A
         * null result means no label, so the view is hidden.
         */
        private fun handleStatus(eventInfo: EventInfo) {
            val statusLabelData = EventItemUI.getStatusLabelResources(eventInfo, assignFlowEnabled)
            if (statusLabelData != null) {
                showStatusLabel(statusLabelData.textRes, statusLabelData.colorRes)
            } else {
                statusLabelTextView.visibility = View.GONE
            }
        }

        /**
         * When the date and venue are both present they share one formatted string. An empty date
         * shows the venue alone, and a null or empty venue shows the date alone.
         */
        private fun setDateAndVenue(eventInfo: EventInfo) {
            val date = DateUtil.getFormattedDate(eventDateTimeTextView.context, eventInfo.mEventDate)
            if (date.isNotEmpty() && eventInfo.mEventVenue?.isNotEmpty() == true) {
                eventDateTimeTextView.visibility = View.VISIBLE
                eventDateTimeTextView.text = eventDateTimeTextView.context.getString(
                    R.string.tickets_event_date_venue, date, eventInfo.mEventVenue
                )
            } else if (date.isEmpty()) { // event date empty
                eventDateTimeTextView.visibility = View.VISIBLE
                eventDateTimeTextView.text = eventInfo.mEventVenue
            } else if (eventInfo.mEventVenue.isNullOrEmpty()) { // event venue empty
                eventDateTimeTextView.visibility = View.VISIBLE
                eventDateTimeTextView.text = date
            } else { // venue missing
                eventDateTimeTextView.visibility = View.GONE
            }
        }

        /**
         * The text colour follows the background. The two status background colours get a
         * dedicated text colour, and any other background gets white text.
         */
        private fun showStatusLabel(@StringRes textRes: Int, @ColorRes colorRes: Int) {
            statusLabelTextView.visibility = View.VISIBLE
            statusLabelTextView.setText(textRes)
            statusLabelTextView.setBackgroundColor(
                ContextCompat.getColor(statusLabelTextView.context, colorRes)
            )
            val colorId = when (colorRes) {
                R.color.tickets_order_status_background, R.color.tickets_orange -> R.color.tickets_third_party_order_status_text_color
                else -> android.R.color.white
            }
            statusLabelTextView.setTextColor(ContextCompat.getColor(statusLabelTextView.context, colorId))
        }
    }

    /**
     * Holds the placeholder row. Its views are looked up the same way as the event row's, with
     * non-null assertions.
     */
    inner class NoEventsViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        private val ticketsEmptyMessage: AppCompatTextView =
            view.findViewById(R.id.tickets_tv_empty_message)!!
        private val ticketsEmptyDetails: AppCompatTextView =
            view.findViewById(R.id.tickets_tv_empty_details)!!
        private val ticketsEmptyButton: AppCompatButton =
            view.findViewById(R.id.tickets_btn_zero_retry)!!

        /**
         * Sets fixed zero-tickets strings and wires the button to the adapter's retry callback.
         * Nothing here depends on item data.
         */
        fun bindItems() {
            ticketsEmptyMessage.setText(R.string.tickets_tmx_error_view_zero_tickets_error)
            ticketsEmptyDetails.setText(R.string.tickets_tmx_error_view_zero_tickets_detail)
            ticketsEmptyButton.setOnClickListener {
                retryButtonListener()
            }
        }
    }

    /**
     * These values are the view types that items report and that onCreateViewHolder switches on.
     */
    companion object {
        const val INVITE_SECTION = 0
        const val EVENT_SECTION = 1
        const val NO_EVENTS_SECTION = 2
    }
}
