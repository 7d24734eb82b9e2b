/*
 * Builds a module card with a SeatGeek header image and a sell button that opens the SeatGeek sell
 * page for the event. The click runs through isDeviceConnected. makeUrl then builds the address,
 * and openWeb chooses how to open it: through CookieResolver when cookie data was given, otherwise
 * as a plain web-view intent.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dranotix.tickets.R
import com.dranotix.tickets.common.isDeviceConnected
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.util.CookieResolver
import com.dranotix.tickets.util.TmxWebUriHelper

class SeatGeekModule(private val context: Context,
                     private val eventId:String?,
                     private val cookieData: CookieData? = null,
                     private val eventSource: EventSource?
) {

    data class CookieData(val host:String, val cookieName:String)

    fun build():ModuleBase{
        return ModuleBase(context).also { module ->
            module.setHeader(ImageView(module.context).apply {
                layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                scaleType = ImageView.ScaleType.CENTER_CROP
                setImageResource(R.drawable.seatgeek)
            })
            module.setLeftButtonText(module.context.getString(R.string.tickets_sell_with_seatgeek))
            module.setLeftClickListener {
                module.context.isDeviceConnected {
                    // openWeb returns a function, so invoke runs it here, and the URL is built at
                    // click time.
                    openWeb(makeUrl()).invoke()
                }
            }
        }
    }

    private fun makeUrl():String{
        val url = StringBuilder("https://seatgeek.com/sell")
        this.eventId?.let { id ->
            if(id.isBlank().not()){
                url.append("?event=$id")
            }
        }
        return url.toString()
    }

    private fun openWeb(url: String):()->Any?{
        // Returns a deferred action instead of opening the page at once.
        return cookieData?.let { cookieData ->
            {
                CookieResolver().openWebWithCookie(context, cookieData.host, url, cookieData.cookieName, eventSource)
            }
        }?: run {
            {
                context.startActivity(TmxWebUriHelper.openWebUriWebView(context, url))
            }
        }
    }
}
