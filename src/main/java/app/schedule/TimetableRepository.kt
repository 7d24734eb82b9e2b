/*
 * Builds timetables from venue show documents, either for one ID or for every listed show running
 * now, turning each document's first four products and their matching variants into priced slots.
 */
package app.schedule

import app.api.VenueShowApi
import app.event.model.MerchEvent
import app.event.model.MerchProduct
import app.event.model.MerchProductsResponse
import java.time.LocalDate
import java.time.LocalDateTime

class TimetableRepository(
    val api: VenueShowApi,
) {
    suspend fun fetchTimetable(id: Int): TimetableData {
        val response = api.getVenueShowDoc(id)
        return response.toTimetable()
    }

    suspend fun fetchCurrentTimetables(): List<TimetableData> {
        val shows = api.getShowList().data.filter {
            val now = LocalDateTime.now()
            // A show counts as current from midnight of its start date until 23:59 of its end
            // date, and each matching show then costs one sequential document request.
            LocalDate.parse(it.showStartDate).atTime(0, 0).isBefore(now) && LocalDate.parse(it.showEndDate).atTime(23, 59).isAfter(now)
        }.map { api.getVenueShowDoc(it.id).toTimetable() }
        // Shows whose documents yield no products are dropped here.
        return shows.filter { it.slots.isNotEmpty() }
    }

    private fun MerchProductsResponse.toTimetable(): TimetableData {
        val event : MerchEvent = event
        // first() throws NoSuchElementException when the artist list is empty, as does the variant
        // lookup below when no variant has the item's ID.
        val title: String = artists.first().name
        val timetableItems : List<MerchProduct> = items.take(4)
        val timetableItemsDetails = timetableItems.map { item ->
            variants.first { item.id == it.merchItemId }
        }
        val slots = timetableItems.mapIndexed { index, item ->
            TimetableSlot(
                slotNumber = item.id,
                title = item.name,
                imageUrl = item.src,
                priceEuro = timetableItemsDetails[index].priceCents.div(100.0f)
            )
        }
        return TimetableData(
            id = event.id,
            title = title,
            slots = slots,
            isVisible = !event.ftlPickupClosed,
        )
    }
}
