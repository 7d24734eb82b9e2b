/*
 * Collects analytics events in one list guarded by its own lock, trims and batches them in
 * putEvent, and hands a snapshot to the sender in send. The sender's success or error callback
 * clears the in-flight flag, and success also removes the sent events. makeAnalyticsEvent builds
 * the entries, tagging each with its type name and the current time.
 */
package com.dranotix.tickets.eventanalytic

import android.content.Context
import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds analytics events until a batch is full, then posts them with the device info through
 * [TmxAnalyticsSender]. At most [AnalyticsConstants.DEFAULT_MAX_CACHE_SIZE] events are kept: the
 * oldest are dropped first. Events whose batch fails stay queued for the next send.
 */
class AnalyticsQueue(context: Context) {

    enum class AnalyticsEventType {
        LOGIN,
        RENDER_BARCODE,
        SECURE_VIEW_NOT_REFRESHED,
        DEVICE_INFO,
        RET_SCREENSHOT,
        DATETIME_CHANGED,
        NTP_SYNC
    }

    /**
     * Kept with the application context, so the queue holds no reference to an activity.
     */
    private val sender = TmxAnalyticsSender(context.applicationContext)
    private val events = ArrayList<JSONObject>()
    private var batchSize = AnalyticsConstants.DEFAULT_BATCH_SIZE
    /**
     * True while a batch is being posted; guarded by the events lock so only one batch is in
     * flight at a time.
     */
    private var sending = false

    var deviceInfo: JSONObject? = null
        private set

    fun setDeviceInfo(info: JSONObject?) {
        deviceInfo = info
    }

    fun setApiKey(apiKey: String) {
        sender.apiKey = apiKey
    }

    fun setBatchSize(size: Int) {
        batchSize = size
    }

    fun putEvent(event: JSONObject) {
        val full = synchronized(events) {
            events.add(event)
            // The oldest events are dropped inside the same lock as the add, so the cap holds on
            // every thread.
            while (events.size > AnalyticsConstants.DEFAULT_MAX_CACHE_SIZE) events.removeAt(0)
            // Example: with a batch size of 3, the third event queued triggers a send; a batch
            // size of 0 or 1 sends on every put.
            events.size >= batchSize
        }
        // Sent outside the lock, because send takes the lock itself.
        if (full) send()
    }

    /** Posts every queued event now; they leave the queue once the server has taken them. */
    fun send() {
        val batch = synchronized(events) {
            // A send during a send returns at once; its events go with a later batch.
            if (sending) return
            // A snapshot copy, so events put during the post do not join this batch; an empty
            // queue leaves sending false.
            ArrayList(events).also { sending = it.isNotEmpty() }
        }
        if (batch.isEmpty()) return
        val body = JSONObject()
            .put("device", deviceInfo ?: JSONObject.NULL)
            .put("events", JSONArray(batch))
        sender.send(body.toString(), object : TmxAnalyticsSender.AnalyticsResultListener {
            override fun onSuccess() {
                synchronized(events) {
                    // Removes exactly the posted objects, so events queued during the post stay in
                    // the list.
                    events.removeAll(batch.toSet())
                    sending = false
                }
            }

            override fun onError() {
                // Kept for the next send.
                synchronized(events) { sending = false }
            }
        })
    }

    fun clearCache() {
        // Does not clear the sending flag, so a batch already posting still finishes.
        synchronized(events) { events.clear() }
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun makeAnalyticsEvent(type: AnalyticsEventType, data: JSONObject? = null): JSONObject =
            JSONObject(data?.toString() ?: "{}")
                .put("ea", type.name)
                .put("ts", System.currentTimeMillis())
    }
}
