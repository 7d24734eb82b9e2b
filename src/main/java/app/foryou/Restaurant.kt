/*
 * A fixed set of two venue restaurants. Every field is a resource id, so callers resolve the
 * texts, image and reservation link through resources when they display them. The entries come in
 * the order they are declared here.
 */
package app.foryou

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.yinzcam.venues.sba.R

/** A restaurant of the venue on the For You page: title, description, image and reservation URL, all resources. */
enum class Restaurant(
    @StringRes val title: Int,
    @StringRes val description: Int,
    @DrawableRes val imageRes: Int,
    @StringRes val reservationUrl: Int,
) {
    Terrace(
        R.string.restaurant_terrace_title,
        R.string.restaurant_terrace_description,
        R.drawable.restaurant_terrace,
        R.string.restaurant_terrace_reservation_url,
    ),
    Bistro(
        R.string.restaurant_bistro_title,
        R.string.restaurant_bistro_description,
        R.drawable.restaurant_bistro,
        R.string.restaurant_bistro_reservation_url,
    ),
}
