/*
 * Builds the seat upgrades card for an event. Each build call creates a new ModuleBase and
 * inflates its header. It applies any image or text override supplied to the constructor, then
 * wires the left button to open the seat upgrade web flow for eventId.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import com.dranotix.tickets.R
import com.dranotix.tickets.common.isDeviceConnected

class SeatUpgradesModule(
        private val context: Context,
        private val webPageSettings: NAMWebPageSettings,
        private val imageOverride: ModuleBase.ImageOverride? = null,
        private val textOverride: ModuleBase.TextOverride? = null,
        private val eventId: String
                            ) : TicketsSDKModule {

    fun build(): ModuleBase {

        val moduleBase = ModuleBase(context)
        moduleBase.setHeader(R.layout.tickets_seat_upgrades_module_header).run {

            // Overrides apply only when given; otherwise the header keeps its layout defaults.
            if (imageOverride != null) {
                val iv: ImageView = findViewById(R.id.iv_tickets_seat_upgrade)
                imageOverride.override(iv)
            }

            if (textOverride != null) {
                val tvTitle: TextView = findViewById(R.id.tickets_module_title)
                textOverride.override(tvTitle)
            }
        }

        moduleBase.apply {
            setLeftButtonText(
                    context.getString(R.string.tickets_seat_upgrades_button)
            )
            setLeftClickListener {
                // The activity is started only from within the isDeviceConnected block. The intent
                // comes from openWebWithCookie with the SEAT_UPGRADE flow.
                context.isDeviceConnected {
                    context.startActivity(
                            webPageSettings.openWebWithCookie(
                                    eventId = eventId,
                                    flow = NAMWebPageSettings.NAMFlow.SEAT_UPGRADE
                                    )
                                         )
                }
            }
        }

        return moduleBase
    }
}
