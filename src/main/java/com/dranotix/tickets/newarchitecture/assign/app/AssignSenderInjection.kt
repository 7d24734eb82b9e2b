/*
 * Adds the sender flow's view model to AssignInjector as extension members backed by a file-level
 * lateinit property. initAssignSender builds a country selector repository from the device
 * locale's country and the supported countries source. It passes that repository, with the
 * activity and bridge, to AssignSenderDIFactory and keeps the resulting view model. Reading
 * assignSenderViewModel before initAssignSender runs throws, because the lateinit property is
 * still unset.
 */
package com.dranotix.tickets.newarchitecture.assign.app

import androidx.activity.ComponentActivity
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.core.di.AssignInjector
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.CountrySelectorRepositoryImpl
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.data.sources.SupportedCountriesSource
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.locale.DeviceCountry
import com.dranotix.tickets.newarchitecture.assign.features.sender.di.AssignSenderDIFactory
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderViewModel
import java.util.Locale

/*
 * AssignInjector's members for the sender flow. They stand beside the activity rather than in
 * AssignInjector because the country selector they build reads the tickets SDK's locale helper.
 */

private lateinit var senderViewModel: AssignSenderViewModel

/** The sender sheet's view model, built by [initAssignSender]. */
internal val AssignInjector.assignSenderViewModel: AssignSenderViewModel
    get() = senderViewModel

/** The sender sheet's view model for the activity, built on the bridge's Retrofit. */
internal fun AssignInjector.initAssignSender(activity: ComponentActivity, bridge: PSDKBridge) {
    // Locale.getDefault() is read on every call, so a changed device locale takes effect on the
    // next init.
    val countries = CountrySelectorRepositoryImpl(DeviceCountry(Locale.getDefault().country), SupportedCountriesSource())
    // A later call replaces the view model for every reader, because there is only one file-level
    // property.
    senderViewModel = AssignSenderDIFactory(activity, bridge, countries).viewModel
}
