package com.dranotix.prepurchase.internal.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.prepurchase.data.TMPrePurchaseDropDownItem
import com.dranotix.prepurchase.databinding.PrepurchaseItemDropDownBinding
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK
import java.util.Objects
import logging.TraceLogger as Logger
import androidx.appcompat.content.res.AppCompatResources

/**
 * Lists market choices and marks the one matching PrePurchaseSDK.currentMarketDomain with a
 * visible check icon.
 */
internal class TMPrePurchaseDropDownItemAdapter(
    private val items: List<TMPrePurchaseDropDownItem>,
    val clickListener: ((TMPrePurchaseDropDownItem) -> Unit)
) : RecyclerView.Adapter<TMPrePurchaseDropDownItemAdapter.ViewHolder>() {
    /**
     * Position of the highlighted row; it is refreshed during bind and by updateSelectedMarket.
     */
    private var selectedItemPosition: Int = 0

    inner class ViewHolder(private val binding: PrepurchaseItemDropDownBinding):
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: TMPrePurchaseDropDownItem) {
            val isCurrentMarket = PrePurchaseSDK.currentMarketDomain == (item.marketDomain)
            if (isCurrentMarket) {
                // Binding the current market's row records its position so a later selection
                // change can redraw that row.
                selectedItemPosition = adapterPosition
            }
            binding.tv1.text = item.country
            // INVISIBLE rather than GONE keeps the icon's space, so row layout stays aligned
            // whether or not the row is selected.
            binding.iv1.visibility = (if (isCurrentMarket) View.VISIBLE else View.INVISIBLE)

            val drawable =
                AppCompatResources.getDrawable(binding.root.context, item.icon)
            binding.iv2.setImageDrawable(drawable)

            // debug trace of the click listener
            Objects.toString(clickListener)
            Logger.debug()

            itemView.setOnClickListener {
                clickListener(item)
            }
        }
    }

    /**
     * onCreateViewHolder: This method is called when Android needs a new [ViewHolder] for the dataset.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = PrepurchaseItemDropDownBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    /**
     * onBindViewHolder: This method is called when Android calls [RecyclerView.Adapter.onBindViewHolder].
     * @param holder The ViewHolder which should be updated to represent the contents of the item at the given position.
     * @param position The position of the item within the adapter's data set.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // debug trace of the items
        Objects.toString(items)
        Logger.debug()
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    /**
     * Redraws both the previously and newly selected rows. If no item matches, indexOfFirst yields
     * -1 and that index is passed to notifyItemChanged as is.
     */
    fun updateSelectedMarket(selectedMarket: TMMarketDomain) {
        val previousItem = selectedItemPosition
        selectedItemPosition = items.indexOfFirst { it.marketDomain == selectedMarket }
        notifyItemChanged(previousItem)
        notifyItemChanged(selectedItemPosition)
    }
}
