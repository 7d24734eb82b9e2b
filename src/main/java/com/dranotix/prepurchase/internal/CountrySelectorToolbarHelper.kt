/*
 * Wires the toolbar country flag to a drop-down market picker. The flag starts from
 * PrePurchaseSDK.currentMarketDomain. A tap first hides an expanded country bottom sheet. It then
 * reports the picker as opened and shows the drop-down anchored on the flag. Choosing a market
 * writes it back to PrePurchaseSDK and then notifies the listener and the selection callback, in
 * that order.
 */
package com.dranotix.prepurchase.internal

import android.content.Context
import android.view.View
import android.view.Window
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dranotix.discoveryapi.enums.TMMarketDomain
import com.dranotix.prepurchase.R
import com.dranotix.prepurchase.listener.TMPrePurchaseCountrySelectorListener
import com.dranotix.prepurchase.listener.TMPrePurchaseDropDownClickListener
import com.dranotix.prepurchase.util.CountrySelectorUtils
import com.dranotix.prepurchase.util.TMPrePurchaseDropDown
import com.dranotix.prepurchase.viewmodel.PrePurchaseSDK
import logging.TraceLogger

/**
 * Every view argument may be null, and each use is skipped when it is. `hideCountrySelector` true
 * only hides the flag and attaches no click handler.
 */
fun setUpCountrySwitcher(
	context: Context,
	toolbar: Toolbar?,
	transparentBG: View?,
	countrySwitchBottomSheetBehavior: BottomSheetBehavior<View>?,
	bottomSheet: ConstraintLayout?,
	window: Window,
	labelAnalytics: String,
	hideCountrySelector: Boolean,
	tmPrePurchaseCountryPickerListener: TMPrePurchaseCountrySelectorListener?,
	selection: (TMMarketDomain) -> Unit
) {
	TraceLogger.log("Starting setup: $labelAnalytics")
	val unSelectedIcon: ImageView? = toolbar?.findViewById(R.id.iv_country_selector)
	val pointerLayout: View? = toolbar?.findViewById(R.id.pointer_layout)
	// The flag is set even when the selector is hidden, so it always matches the current market.
	unSelectedIcon?.background =
		CountrySelectorUtils.getCountryFlag(PrePurchaseSDK.currentMarketDomain, context)
	if (!hideCountrySelector) {
		unSelectedIcon?.visibility = View.VISIBLE
		unSelectedIcon?.setOnClickListener {
			countrySwitchBottomSheetBehavior?.let {
				// Only an expanded sheet is closed. Its backdrop, the sheet itself and the status
				// bar colour are reset before the dismissal callback fires.
				if (it.state == BottomSheetBehavior.STATE_EXPANDED) {
					// close the expanded bottom sheet before opening the drop down
					transparentBG?.visibility = View.GONE
					bottomSheet?.visibility = View.GONE
					window.statusBarColor = context.resources.getColor(
						R.color.tm_rebrand_status_bar_color,
						null
					)
					tmPrePurchaseCountryPickerListener?.onCountryPickerDialogDismissed()
				}
			}

			// Sent after any sheet dismissal, so listeners see dismissed before opened.
			tmPrePurchaseCountryPickerListener?.onCountryPickerOpened()

			TMPrePurchaseDropDown(context, object : TMPrePurchaseDropDownClickListener {
				override fun onMenuDismissed() {
					TraceLogger.log(
						"Country picker closed without country selection."
					)
					tmPrePurchaseCountryPickerListener?.onCountryPickerClosed()
				}

				override fun onMenuItemClicked(item: TMMarketDomain) {
					// Stored before the callbacks run, so `selection` and the listener already
					// read the new market from PrePurchaseSDK.
					PrePurchaseSDK.currentMarketDomain = item

					//replace country flag in toolbar
					unSelectedIcon.background =
						CountrySelectorUtils.getCountryFlag(item, context)
					tmPrePurchaseCountryPickerListener?.onMarketChange(item)
					TraceLogger.log(
						"Domain change triggered: $item"
					)
					// Runs last, after the flag and listener have been updated.
					selection(item)
				}
			}).show(unSelectedIcon)
			// The pointer is hidden after the drop-down is shown, on every tap.
			pointerLayout?.visibility = View.GONE
		}
	} else {
		// In the hidden case the flag is not clickable.
		unSelectedIcon?.visibility = View.GONE
	}
}
