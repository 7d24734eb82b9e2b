/*
 * Builds a PendingAssignsViewModel scoped to the given activity, handing the pending-assigns use
 * case to a factory that supplies one prepared instance.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.di

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.usecases.GetPendingAssigns
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.presentation.PendingAssignsViewModel

class PendingAssignsListDIFactory(
    activity: ComponentActivity,
    getPendingAssignsUseCase: GetPendingAssigns,
) {
    /**
     * ViewModelProvider calls the factory only when the activity holds no PendingAssignsViewModel
     * yet; otherwise the instance built here goes unused and the stored one is returned.
     */
    val viewModel =
        ViewModelProvider(
            activity,
            PendingAssignsViewModel.Factory(
                PendingAssignsViewModel(getPendingAssignsUseCase)
            )
        )[PendingAssignsViewModel::class]
}
