/*
 * Small types of the events feed: the filter menu's choices with their labels, icons and category
 * ids, the two list states with no content, and three singleton messages. None of the objects
 * carry data, so callers compare them by identity.
 */
package app.events

import androidx.annotation.DrawableRes
import com.yinzcam.venues.sba.R

/**
 * The HOME feed's drop-down: all events, one venue category (the feed's event_category) or the
 * liked events. [categoryId] is what EventRepository.getEvents filters on; null keeps every event.
 */
enum class ResultFilter(val displayName: String, @DrawableRes val menuIcon: Int, val categoryId: Int?) {
    AllEvents("All events", R.drawable.events_icon, null),
    Concerts("Concerts", R.drawable.app_category_concerts, 1),
    Sports("Sports", R.drawable.app_category_sports, 2),
    ArtsAndTheatre("Arts & theatre", R.drawable.app_category_arts_theatre, 3),
    /**
     * Likes has a null categoryId, as AllEvents does, so the id alone cannot tell the two apart
     * and callers must check the entry itself.
     */
    Likes("Likes", R.drawable.baseline_favorite_24, null),
}

/** A list still loading. */
object LoadingState : ContentState

/** A list that failed to load. */
object ErrorState : ContentState

/** Switches between the feed and search (header search button, search cancel). */
object RestaurantItem : Action

/** Reloads the feed from the server (pull to refresh, retry). */
object ReloadEvents : Action

/** Asks the screen to show the app review prompt, sent after a new like. */
object ReviewRequested
