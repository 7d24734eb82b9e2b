/*
 * Builds a ModuleBase card for map directions to a venue. When both coordinates are present and
 * non-zero, the card gets a header image and a left button whose tap, wrapped in the context's
 * isDeviceConnected call, opens the Google Maps app at those coordinates. In any other case build
 * returns a bare ModuleBase.
 */
package com.dranotix.tickets.event_tickets

import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.fullstory.FS
import com.dranotix.tickets.R
import com.dranotix.tickets.common.isDeviceConnected

internal class DirectionsModule(
    private val activity: AppCompatActivity,
    private val latitude: Float?,
    private val longitude: Float?
) {
    fun build(): ModuleBase {
        latitude?.let { latitude ->
            longitude?.let { longitude ->
                if (latitude != 0.0f && longitude != 0.0f) {
                    val base = ModuleBase(activity)

                    base.setHeader(
                        ImageView(base.context).apply {
                            layoutParams = ConstraintLayout.LayoutParams(
                                ConstraintLayout.LayoutParams.MATCH_PARENT,
                                ConstraintLayout.LayoutParams.WRAP_CONTENT
                            )
                            scaleType = ImageView.ScaleType.CENTER_CROP
                            FS.Resources_setImageResource(this,R.drawable.tickets_directions_header)
                        }
                    )
                    base.setLeftButtonText(base.context.getString(R.string.tickets_get_directions))
                    base.setLeftClickListener { view ->
                        base.context.isDeviceConnected {
                            launchGoogleaMapsApp()
                        }
                    }
                    return base
                }
            }
        }
        return ModuleBase(activity)
    }

    private fun launchGoogleaMapsApp() {
        // For example, latitude 51.5 and longitude -0.12 give "geo:0,0?z=16&q=51.5,-0.12", a query
        // for that point at zoom 16.
        val gmmIntentUri = Uri.parse("geo:0,0?z=16&q=$latitude,$longitude")
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        mapIntent.setPackage("com.google.android.apps.maps")
        // The intent is pinned to the Maps package, so if no activity resolves it, the tap does
        // nothing.
        if (mapIntent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(mapIntent)
        }
    }
}
