@file:JvmName("PinMappers")

package app.venue

import app.contentful.model.ContentfulLocation
import app.contentful.model.Venue
import com.google.android.gms.maps.model.LatLng

/** A point of interest as a map pin at its location. */
fun toPin(venue: Venue): MapPin {
    val location = venue.location.value as ContentfulLocation
    return MapPin(venue.id, LatLng(location.latitude, location.longitude), venue.name.value as String, venue.pinIcon.value as String?)
}

/** A point of interest as a search/filter result; its level and category must be known ones. */
fun toSearchResult(venue: Venue): SearchResult = SearchResult(
    venue.id,
    venue.name.value as String,
    venue.featureImage.value as String?,
    venue.pinIcon.value as String?,
    sectionName(venue),
    venue.description.value as String,
    Level2.entries.first { it.level == venue.getVenueLevel() },
    venue.reservationLink.value as String?,
    Category2.entries.first { it.id == venue.category.value },
)

/** The section label of a point of interest, or null when it has no section. */
fun sectionName(venue: Venue): String? = (venue.venueSection.value as Int?)?.let { "Section $it" }
