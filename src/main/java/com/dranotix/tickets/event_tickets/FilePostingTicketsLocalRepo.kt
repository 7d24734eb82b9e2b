/*
 * Saves one event's posting details to a local file through the injected list storage. The file
 * name is built from the event id.
 */
package com.dranotix.tickets.event_tickets

import com.dranotix.tickets.datastore.TmxListDataStorage
import com.dranotix.tickets.resale.TmxPostingDetailsResponseBody

internal class FilePostingTicketsLocalRepo(private val listDataStorage: TmxListDataStorage<TmxPostingDetailsResponseBody.TmxPostingItem>) :
    PostingLocalRepository {

    /**
     * The name is the eventId followed by "_archtics_postingdetails.ser", so event "123" gives
     * "123_archtics_postingdetails.ser". The same event always maps to the same name.
     */
    override suspend fun persistTickets(tickets: List<TmxPostingDetailsResponseBody.TmxPostingItem>, eventId: String) {
        listDataStorage.storeLatestDataToLocalFile(
                tickets,
                String.format(
                        "%s_%s%s",
                        eventId,
                        "archtics_postingdetails",
                        ".ser",
                ),
        )
    }
}
