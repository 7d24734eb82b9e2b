/*
 * Wires the country list adapter into a focusable PopupWindow and routes the outcome to the
 * listener. A tap sets itemChosen before dismiss, so the shared dismiss listener can tell a choice
 * from a plain close.
 */
package com.dranotix.prepurchase.util

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.prepurchase.databinding.PrepurchaseCountryDropDownLayoutBinding
import com.dranotix.prepurchase.internal.adapter.TMPrePurchaseDropDownItemAdapter
import com.dranotix.prepurchase.listener.TMPrePurchaseDropDownClickListener

/**
 * Country picker shown as a drop-down under the toolbar flag. A tapped country goes to
 * onMenuItemClicked; closing it without a choice goes to onMenuDismissed.
 */
class TMPrePurchaseDropDown(
    context: Context,
    private var listener: TMPrePurchaseDropDownClickListener?
) : PopupWindow(context) {

    private val binding = PrepurchaseCountryDropDownLayoutBinding.inflate(LayoutInflater.from(context))
    private val adapter: TMPrePurchaseDropDownItemAdapter
    private var itemChosen = false

    init {
        adapter = TMPrePurchaseDropDownItemAdapter(CountrySelectorUtils.getGlobalCountryList(context)) { item ->
            itemChosen = true
            listener?.onMenuItemClicked(item.marketDomain)
            adapter.updateSelectedMarket(item.marketDomain)
            dismiss()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        contentView = binding.root
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // With focus and outside touches enabled, a tap outside the popup or the back key closes
        // it, and the dismiss listener then runs with itemChosen false.
        isFocusable = true
        isOutsideTouchable = true
        setOnDismissListener {
            if (!itemChosen) {
                listener?.onMenuDismissed()
            }
        }
    }

    fun show(anchorView: View) {
        // Cleared on every opening, so a choice made during an earlier opening cannot suppress a
        // later plain close.
        itemChosen = false
        showAsDropDown(anchorView)
    }

    /**
     * The context is ignored; this overload simply calls the anchor-only one.
     */
    fun show(context: Context, anchorView: View) = show(anchorView)

    /**
     * The market changed outside the drop-down (from the page's location): the check mark moves.
     */
    fun onMarketUpdate(market: TMMarketDomain) {
        adapter.updateSelectedMarket(market)
    }

    fun onDestroy() {
        // The listener is cleared before dismiss, so closing the popup during teardown reports
        // nothing.
        listener = null
        dismiss()
    }
}
