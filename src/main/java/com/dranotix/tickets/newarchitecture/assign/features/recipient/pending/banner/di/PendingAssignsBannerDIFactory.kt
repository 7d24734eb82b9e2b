/*
 * Builds the pending-assigns banner ViewModel in the given activity's ViewModelStore and supplies
 * it with a GetPendingAssigns use case.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.banner.di

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.banner.presentation.PendingAssignsBannerViewModel
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.usecases.GetPendingAssigns

class PendingAssignsBannerDIFactory(
    activity: ComponentActivity,
    getPendingAssignsUseCase: GetPendingAssigns
) {

    /**
     * A new ViewModel is built on each construction and passed to Factory, but ViewModelProvider
     * returns any instance already stored for this class, so the new one may go unused.
     */
    val viewModel: PendingAssignsBannerViewModel =
        ViewModelProvider(
            activity.viewModelStore,
            PendingAssignsBannerViewModel.Factory(
                PendingAssignsBannerViewModel(
                    getPendingAssigns = getPendingAssignsUseCase
                )
            ),
            activity.defaultViewModelCreationExtras
        )[PendingAssignsBannerViewModel::class]

}
