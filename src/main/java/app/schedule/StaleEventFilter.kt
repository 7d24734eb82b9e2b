/*
 * Fetches alerts on the IO dispatcher and keeps those active right now that are not in
 * dismissedIds.
 */
package app.schedule

import app.api.EventFeedApi
import app.event.model.Alert
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StaleEventFilter(val api: EventFeedApi, val dismissedIds: Set<Int>) {
    suspend fun filter(): List<Alert> = withContext(Dispatchers.IO) {
        var liveEvents: MutableList<Alert> = mutableListOf()
        val alertFetchResult = api.getAlerts()
        // start and end are epoch seconds
        alertFetchResult.forEach { if (it.start < System.currentTimeMillis() / 1000 && it.end > System.currentTimeMillis() / 1000 && !dismissedIds.contains(it.id))
            liveEvents.add(it)
        }
        return@withContext liveEvents
    }
}
