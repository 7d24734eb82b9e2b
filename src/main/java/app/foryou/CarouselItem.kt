/*
 * The fixed list of For You carousel cards. Each entry pairs a link string resource and an image
 * drawable with a plain alt text that is not a resource.
 */
package app.foryou

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.yinzcam.venues.sba.R

/** A card of the For You carousel: its image, the link it opens (a string resource) and its name. */
enum class CarouselItem(@StringRes val linkRes: Int, @DrawableRes val imageRes: Int, val alt: String) {
    PlanAhead(R.string.for_you_carousel_plan_ahead_link, R.drawable.for_you_carousel_plan_ahead, "Plan ahead"),
    VenueGuide(R.string.for_you_carousel_venue_guide_link, R.drawable.for_you_carousel_venue_guide, "Venue guide"),
}
