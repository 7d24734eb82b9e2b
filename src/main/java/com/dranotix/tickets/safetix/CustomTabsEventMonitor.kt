/*
 * Receives navigation callbacks from a Custom Tabs session and writes each one as a readable label
 * to the FS info log under LOG_TAG.
 */
package com.dranotix.tickets.safetix

import android.os.Bundle
import androidx.browser.customtabs.CustomTabsCallback
import com.fullstory.FS

class CustomTabsEventMonitor : CustomTabsCallback() {

    /**
     * Extras are ignored; only the event code is logged.
     */
    override fun onNavigationEvent(navigationEvent: Int, extras: Bundle?) {
        FS.log_i(LOG_TAG, eventToString(navigationEvent))
    }

    private fun eventToString(navigationEvent: Int): String {
        // Maps the six CustomTabsCallback codes to labels; any other code is logged as Unknown
        // Event.
        return when(navigationEvent) {
            NAVIGATION_ABORTED -> "Navigation Aborted"
            NAVIGATION_FAILED -> "Navigation Failed"
            NAVIGATION_FINISHED -> "Navigation Finished"
            NAVIGATION_STARTED -> "Navigation Started"
            TAB_SHOWN -> "Tab Shown"
            TAB_HIDDEN -> "Tab Hidden"
            else -> {
                "Unknown Event"
            }
        }
    }

    private companion object {
        const val LOG_TAG = "CustomTabsEventMonitor"
    }


}
