/*
 * Reacts to a market picked from a country drop-down. It drops the stored location payload, hides
 * the picker and the web view, switches the fragment to the new domain and shows that market's
 * flag. Only then does it tell the fragment's optional country picker listener. Dismissing the
 * menu only forwards a close notice to that listener.
 */
package com.dranotix.prepurchase.base

import android.view.View
import android.widget.ImageView
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.prepurchase.listener.TMPrePurchaseDropDownClickListener
import com.dranotix.prepurchase.util.CountrySelectorUtils
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK
import logging.TraceLogger

class CountrySelectorClickListener(
    val imageView: ImageView,
    val fragment: PrePurchaseDeepLinkFragment
) :
    TMPrePurchaseDropDownClickListener {
    override fun onMenuItemClicked(marketDomain: TMMarketDomain) {
        marketDomain.toString()
        TraceLogger.h()
        imageView.context.toString()
        TraceLogger.h()
        PrePurchaseSDK.currentLocationPayload = null
        fragment.binding.countryPickerLayout.ivTmLogo.visibility = View.GONE
        fragment.binding.countryPickerLayout.root.visibility = View.GONE
        fragment.setWebViewVisibility(false)
        fragment.clearHistory = true
        // clearHistory is already true when setDomain runs, while isFirstLocationJSCallBack is set
        // only after it returns.
        fragment.setDomain(marketDomain)
        fragment.isFirstLocationJSCallBack = true
        imageView.background = CountrySelectorUtils.getCountryFlag(marketDomain, imageView.context)
        fragment.tmPrePurchaseCountryPickerListener.toString()
        TraceLogger.h()
        // With no listener attached this is skipped; the listener hears of the market only after
        // the domain and flag have changed.
        fragment.tmPrePurchaseCountryPickerListener?.onMarketChange(marketDomain)
        fragment.tmPrePurchaseCountryPickerListener.toString()
        TraceLogger.h()
        imageView.background.toString()
        TraceLogger.h()
        marketDomain.toString()
        TraceLogger.h()
    }

    override fun onMenuDismissed() {
        TraceLogger.h()
        fragment.tmPrePurchaseCountryPickerListener?.onCountryPickerClosed()
    }
}
