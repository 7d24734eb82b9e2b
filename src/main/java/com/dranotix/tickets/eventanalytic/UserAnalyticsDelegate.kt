/*
 * Exposes one shared Handler whose sendAnalyticsEvent stores each AnalyticsData in a
 * MutableLiveData, which observers read through liveData.
 */
package com.dranotix.tickets.eventanalytic

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

object UserAnalyticsDelegate {

    val handler: Handler = AnalyticsEventsActionsImpl()

    data class AnalyticsData @JvmOverloads constructor(val actionName: String, val data: Bundle? = null)

    interface Handler {
        fun sendAnalyticsEvent(analyticsData: AnalyticsData?)
        val liveData: LiveData<AnalyticsData>
    }

    class AnalyticsEventsActionsImpl : Handler {

        private val analyticsLiveData: MutableLiveData<AnalyticsData> =
            MutableLiveData()

        override val liveData: LiveData<AnalyticsData>
            get() = analyticsLiveData

        override fun sendAnalyticsEvent(analyticsData: AnalyticsData?) {
            // setValue must run on the main thread; observers see only the latest value, and null
            // is stored as-is.
            analyticsLiveData.value = analyticsData
        }
    }

}
