/*
 * Fluently collects optional settings for multi-factor authentication and asks the SDK singleton's
 * authentication object to build the intent. The smart-queue flag defaults to false and the extra
 * properties default to empty.
 */
package com.dranotix.tickets.event_tickets

import android.app.Activity
import android.content.Intent
import com.dranotix.tickets.ticketssdk.TicketsSDKSingleton

class MFAIntentBuilder(private val activity: Activity, private val memberId: String) {
    private var smartQueue: Boolean = false
    private var additionalProperties: Map<String, String> = mapOf()

    fun smartQueue(smartQueue: Boolean) = apply { this.smartQueue = smartQueue }
    fun additionalProperties(properties: Map<String, String>) = apply { this.additionalProperties = properties }

    /**
     * Returns null when the singleton has no authentication object.
     */
    fun build(): Intent? {
        return TicketsSDKSingleton.getTMAuthentication()?.getMFAIntent(
            activity,
            memberId,
            smartQueue,
            additionalProperties
        )
    }
}
