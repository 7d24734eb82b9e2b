/*
 * Checks that DiscoveryVenue and DiscoveryAttraction come back equal after a Parcel round trip.
 * Each entity is written with its own writeToParcel and read back through its CREATOR, so every
 * field the model writes must be read back in the same order.
 */
package com.dranotix.discoveryapi.models

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DiscoveryVenueReviewTest {

    private val image = DiscoveryImageMetadata("https://img/a.jpg", 640, 360, "16_9", false)

    /**
     * Writes into a fresh Parcel, rewinds it, builds the value with the reader and only then
     * recycles the parcel.
     */
    private fun <T> roundTrip(write: (Parcel) -> Unit, read: (Parcel) -> T): T {
        val parcel = Parcel.obtain()
        write(parcel)
        // After writing, the position sits at the end of the data, so without this rewind the
        // reader would find nothing to read.
        parcel.setDataPosition(0)
        return read(parcel).also { parcel.recycle() }
    }

    /** A venue or an attraction with its images comes back whole from a parcel, and so do the fields after the list. */
    @Test
    fun entitiesWithImagesSurviveParcel() {
        val venue = DiscoveryVenue(
            discoveryID = "KovZpZA7AAEA",
            name = "Arena",
            isActive = true,
            distance = 2.5,
            imageMetadataList = listOf(image),
            shareURL = "https://share/venue",
        )
        assertEquals(venue, roundTrip({ venue.writeToParcel(it, 0) }, DiscoveryVenue.CREATOR::createFromParcel))

        val attraction = DiscoveryAttraction(
            discoveryID = "K8vZ9171oZ7",
            name = "Band",
            imageMetadataList = listOf(image),
            classificationList = listOf(DiscoveryClassification(primary = true)),
            shareURL = "https://share/attraction",
        )
        assertEquals(attraction, roundTrip({ attraction.writeToParcel(it, 0) }, DiscoveryAttraction.CREATOR::createFromParcel))
    }
}
