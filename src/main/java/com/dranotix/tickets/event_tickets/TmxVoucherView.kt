/*
 * A FrameLayout that inflates the voucher layout into itself and offers two setters, one for the
 * title text and one for the barcode token. With @JvmOverloads it can be built from a Context
 * alone, as the pager adapter does, or from XML.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dranotix.tickets.databinding.TicketsVoucherViewBinding

class TmxVoucherView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): FrameLayout(context, attrs, defStyleAttr) {

    /**
     * With attachToParent set to true, the inflated layout becomes a child of this FrameLayout, so
     * no addView call is needed.
     */
    private val binding: TicketsVoucherViewBinding = TicketsVoucherViewBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    fun setBarcode(barcode: String) {
        binding.ticketsVoucherView.also {
            it.setToken(barcode, false, null, null)
        }
    }

    fun setTitle(title: String) {
        binding.ticketsVoucherTitle.also{
            it.text = title
        }
    }

}
