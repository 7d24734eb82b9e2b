/*
 * Ties two broadcast receivers to a lifecycle owner. On create, it listens for system clock and
 * time zone changes and for local NTP sync broadcasts, and on destroy it removes both receivers. A
 * clock change restarts the secure entry clock sync and sends an analytics event, and each sync
 * broadcast becomes an NTP sync analytics event. Receivers are registered only when the owner is
 * itself a Context, and unregisterReceiver throws for a receiver that was never registered, so
 * onCreate and onDestroy must receive the same owner.
 */
package com.dranotix.tickets

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.dranotix.presence.time.SecureEntryClock
import com.dranotix.tickets.eventanalytic.TmxProxyAnalyticsApi
import com.dranotix.tickets.network.TmxNetworkUtil
import com.dranotix.tickets.util.CommonUtils
import java.util.Date

internal class AppObserver : DefaultLifecycleObserver {
    /**
     * Handles system-wide time broadcasts, and the action check ignores any other intent delivered
     * to it.
     */
    private val mTimeChangedReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            if (android.content.Intent.ACTION_TIME_CHANGED == action ||
                android.content.Intent.ACTION_TIMEZONE_CHANGED == action
            ) {
                val secureEntryClock = CommonUtils.getSecureEntryClock(context)

                // Resync the secure entry clock; a failed sync is remembered in the preferences
                secureEntryClock.syncTime(object : SecureEntryClock.Callback {
                    override fun onComplete(offset: Long, now: Date) {
                    }

                    // Only a failed sync is recorded, as time_changed_pref in the time_changed
                    // preferences file, and a successful sync writes nothing here.
                    override fun onError() {
                        context.getSharedPreferences("time_changed", Context.MODE_PRIVATE).edit()
                            .putBoolean("time_changed_pref", true).apply()
                    }
                })

                // Sent for every matching broadcast, whatever the outcome of the sync.
                TmxProxyAnalyticsApi.getInstance(context).trackDatetimeChanged()
            }
        }
    }

    /**
     * Turns secure entry clock broadcasts into analytics, reading connectivity once per broadcast
     * and sending it with each NTP result.
     */
    private val mAnalyticsReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            val deviceConnected: Boolean = TmxNetworkUtil.isDeviceConnected()
            // The offline and fail actions both report an unsuccessful sync with offset -1, so
            // analytics cannot tell the two apart.
            if (action != null && action.equals("com.dranotix.presence.time.SecureEntryClock.NTP_SYNC_OFFLINE")) {
                TmxProxyAnalyticsApi.getInstance(context).trackNtpTimeSync(
                    TmxConstants.sNtpHost, false,
                    deviceConnected, -1
                )
            } else if (action != null && action.equals("com.dranotix.presence.time.SecureEntryClock.NTP_SYNC_FAIL")) {
                TmxProxyAnalyticsApi.getInstance(context).trackNtpTimeSync(
                    TmxConstants.sNtpHost, false,
                    deviceConnected, -1
                )
            } else if (action != null && action.equals("com.dranotix.presence.time.SecureEntryClock.NTP_SYNC_COMPLETE")) {
                // A missing offset extra becomes -1, the same value used for failed syncs.
                val offsetTime: Long =
                    intent.getLongExtra("com.dranotix.presence.time.SecureEntryClock.Offset", -1)
                TmxProxyAnalyticsApi.getInstance(context).trackNtpTimeSync(
                    TmxConstants.sNtpHost, true,
                    deviceConnected, offsetTime
                )
            } else if (action != null && action.equals("com.dranotix.presence.time.SecureEntryClock.EVENT_SECUREVIEW_NOT_SHOWN")) {
                TmxProxyAnalyticsApi.getInstance(context).trackSecureViewNotRefreshed()
            }
        }
    }

    private fun registerTimeChangeReceiver(context: Context?) {
        if (context != null) {
            val filter = IntentFilter()
            filter.addAction(Intent.ACTION_TIME_CHANGED)
            filter.addAction(Intent.ACTION_TIMEZONE_CHANGED)
            // The time actions are system broadcasts, so they are registered on the Context, while
            // the NTP actions go through LocalBroadcastManager, which only delivers broadcasts
            // sent inside this app's process.
            context.registerReceiver(mTimeChangedReceiver, filter)

            val filterNTPAnalytics = IntentFilter()
            filterNTPAnalytics.addAction("com.dranotix.presence.time.SecureEntryClock.NTP_SYNC_OFFLINE")
            filterNTPAnalytics.addAction("com.dranotix.presence.time.SecureEntryClock.NTP_SYNC_FAIL")
            filterNTPAnalytics.addAction("com.dranotix.presence.time.SecureEntryClock.NTP_SYNC_COMPLETE")
            LocalBroadcastManager.getInstance(context).registerReceiver(mAnalyticsReceiver, filterNTPAnalytics)
        }
    }

    /**
     * Removes each receiver from the same source it was added to, mirroring
     * registerTimeChangeReceiver.
     */
    private fun unRegisterTimeChangeReceiver(context: Context?) {
        if (context != null) {
            context.unregisterReceiver(mTimeChangedReceiver)
            LocalBroadcastManager.getInstance(context).unregisterReceiver(mAnalyticsReceiver)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        // The safe cast gives null for an owner that is not a Context, and the register step then
        // does nothing.
        registerTimeChangeReceiver(owner as? Context)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        unRegisterTimeChangeReceiver(owner as? Context)
    }
}
