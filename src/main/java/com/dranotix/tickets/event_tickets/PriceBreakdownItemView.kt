/*
 * Shows one price breakdown row as a horizontal pair of description and formatted price; callers
 * bind the values and can make the row bold to mark it as the total.
 */
package com.dranotix.tickets.event_tickets

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.dranotix.tickets.databinding.TicketsFragmentTicketdetailsitemPriceItemBinding
import com.dranotix.tickets.util.getFormattedPriceWithCurrencyByLocale
import java.util.Locale

class PriceBreakdownItemView(context: Context):LinearLayout(context) {

    /**
     * The two-argument inflate adds the layout's views into this view itself, on the first access
     * of either text view.
     */
    private val root: TicketsFragmentTicketdetailsitemPriceItemBinding by lazy {
        TicketsFragmentTicketdetailsitemPriceItemBinding.inflate(LayoutInflater.from(context),this)
    }

    private val priceDescription: TextView by lazy {
        root.ticketsTvPriceDescription
    }
    private val priceValue: TextView by lazy {
        root.ticketsTvPriceValue
    }

    init {
        this.orientation = HORIZONTAL
    }

    fun bind(description: String?, currencyCode:String, value:Double){
        priceDescription.text = description
        // The raw value and a two-decimal string in the default locale both go to the formatter;
        // 12.5 gives "12.5" and, in a dot-decimal locale, "12.50".
        priceValue.text = currencyCode.getFormattedPriceWithCurrencyByLocale(value.toString(), String.format(Locale.getDefault(), "%.2f", value))
    }

    fun setTotalStyle(){
        priceDescription.setTypeface(priceDescription.typeface, Typeface.BOLD)
        priceValue.setTypeface(priceValue.typeface, Typeface.BOLD)
    }
}
