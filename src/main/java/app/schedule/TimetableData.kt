package app.schedule

/** A show's merch as the shop lists it: the show [id], its headliner as [title], up to four [slots]. */
data class TimetableData(
    @JvmField val id: Int,
    @JvmField val title: String,
    @JvmField val slots: List<TimetableSlot>,
    @JvmField val isVisible: Boolean,
)

/** One merch item of a show: item id, name, image and price in euro. */
data class TimetableSlot(
    @JvmField val slotNumber: Int,
    @JvmField val title: String,
    @JvmField val imageUrl: String,
    @JvmField val priceEuro: Float,
)
