/*
 * Forwards connectivity-change broadcasts to the pager's presenter, passing the current connection
 * state so it can update the action buttons.
 */
package com.dranotix.tickets.event_tickets

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import com.dranotix.tickets.network.TmxNetworkUtil

internal class ConnectionChangeReceiver(private val pagerView: TmxTicketsPagerView) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Broadcasts with any other action are ignored.
        if (intent.action == ConnectivityManager.CONNECTIVITY_ACTION) {
            pagerView.presenter.updateActionButtonsState(TmxNetworkUtil.isDeviceConnected())
        }
    }
}
