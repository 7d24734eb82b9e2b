/*
 * Handles the country drop-down for the pre-purchase fragment. Closing the menu only tells the
 * fragment's picker listener. Choosing a market clears the stored location payload, hides the
 * picker layout and web view, and switches the fragment's domain. It then sets the chosen
 * country's flag on the image and reports the new market to the listener.
 */
package com.dranotix.prepurchase.base

import android.view.View
import android.widget.ImageView

import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.prepurchase.listener.TMPrePurchaseDropDownClickListener
import com.dranotix.prepurchase.util.CountrySelectorUtils
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK

import logging.TraceLogger

/**
 * Country selector drop down listener: switches the market domain and shows the flag of the chosen country.
 */
class CountrySelectorDropDownListener(
    private val view: ImageView,
    private val fragment: PrePurchaseBaseFragment
) : TMPrePurchaseDropDownClickListener {

    override fun onMenuDismissed() {
        TraceLogger.log()
        // With no picker listener set, closing the menu does nothing beyond the trace log.
        fragment.tmPrePurchaseCountryPickerListener?.onCountryPickerClosed()
    }

    override fun onMenuItemClicked(item: TMMarketDomain) {
        item.toString()
        TraceLogger.log()
        view.context.toString()
        TraceLogger.log()
        PrePurchaseSDK.currentLocationPayload = null
        // Both the logo and the whole picker layout are hidden, so the picker leaves the screen as
        // soon as a market is picked.
        val countryPickerLayout = fragment.binding.countryPickerLayout
        countryPickerLayout.ivTmLogo.visibility = View.GONE
        countryPickerLayout.root.visibility = View.GONE
        fragment.setWebViewVisibility(false)
        fragment.clearHistory = true
        // The flags are set around setDomain and the listener is told last, so onMarketChange runs
        // once the fragment is already on the new market. With a null listener, the switch still
        // happens silently.
        fragment.setDomain(item)
        fragment.isFirstLocationJSCallBack = true
        view.background = CountrySelectorUtils.getCountryFlag(item, view.context)
        fragment.tmPrePurchaseCountryPickerListener.toString()
        TraceLogger.log()
        fragment.tmPrePurchaseCountryPickerListener?.onMarketChange(item)
        fragment.tmPrePurchaseCountryPickerListener.toString()
        TraceLogger.log()
        view.background.toString()
        TraceLogger.log()
        item.toString()
        TraceLogger.log()
    }
}
