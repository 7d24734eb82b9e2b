/*
 * Wires the assign sender flow for one activity and exposes its view model. A single repository is
 * shared by every ticket, contact and assign use case. It is built from a cache over three
 * sources, a Retrofit service from the bridge, and a contacts picker over the activity's content
 * resolver, so those use cases all work on the same instance. The country code use cases work on
 * the country selector repository passed in instead. The whole graph is built in the constructor,
 * so creating the factory creates every use case at once.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.di

import android.util.Patterns
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.dranotix.tickets.newarchitecture.assign.common.domain.executor.PostExecutionThreadImpl
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors.GetCountryCodeByCurrentPhoneRegionUseCase
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors.GetCountryCodeByPhoneNumberUseCase
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors.GetCountryCodeOptionsUseCase
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.interactors.GetPhoneNumberWithoutCountryCode
import com.dranotix.tickets.newarchitecture.assign.features.countryselector.domain.repositories.CountrySelectorRepository
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.AssignSenderCacheImpl
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.AssignSource
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.TicketsSource
import com.dranotix.tickets.newarchitecture.assign.features.sender.cache.sources.contact.ContactsSource
import com.dranotix.tickets.newarchitecture.assign.features.sender.contacts.AssignSenderContactsPickerImpl
import com.dranotix.tickets.newarchitecture.assign.features.sender.data.AssignSenderRepositoryImpl
import com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases.*
import com.dranotix.tickets.newarchitecture.assign.features.sender.network.AssignSenderNetworkImpl
import com.dranotix.tickets.newarchitecture.assign.features.sender.network.AssignSenderService
import com.dranotix.tickets.newarchitecture.assign.features.sender.presentation.AssignSenderViewModel

/**
 * Builds the sender flow for one activity: network on the bridge's Retrofit, in-memory cache, the
 * device's contacts, and the view model with its use cases, kept in the activity's store. The
 * country selector's repository is shared and handed in, as the pending assigns use case is.
 */
internal class AssignSenderDIFactory(
    activity: ComponentActivity,
    bridge: PSDKBridge,
    countrySelectorRepository: CountrySelectorRepository
) {
    /**
     * One post-execution thread is shared by the use cases that take it. These are the ones whose
     * results the event dispatch collects as flows: confirm, edit, reset, delete and contact edit.
     */
    private val thread = PostExecutionThreadImpl()

    /**
     * This one instance is passed to every repository-backed use case below, so a selection stored
     * by one is what the others read. Network calls go through a service created from the bridge's
     * Retrofit, and contacts are queried through the activity's content resolver.
     */
    private val repository = AssignSenderRepositoryImpl(
        AssignSenderCacheImpl(TicketsSource(), AssignSource(), ContactsSource()),
        AssignSenderNetworkImpl(bridge.retrofit.create(AssignSenderService::class.java)),
        AssignSenderContactsPickerImpl(activity.contentResolver)
    )

    /**
     * The bridge's current user is read once, when the factory is built, and may be null.
     */
    private val currentUser = bridge.currentUser

    /**
     * ViewModelProvider keys the view model by its class in the activity's view model store. While
     * the store holds one, the provider returns it, including across configuration changes. The
     * contact validator gets the user's email when it is not null, else the phone, else an empty
     * string: a user with only a phone gives the phone, and no user at all gives the empty string.
     * Use cases are passed by position, so their order must match the view model constructor's
     * parameters.
     */
    val viewModel: AssignSenderViewModel = ViewModelProvider(
        activity.viewModelStore,
        AssignSenderViewModel.Factory(
            AssignSenderViewModel(
                GetAllTicketsUseCase(repository),
                SelectOwnerTicketUseCase(repository),
                GetTicketsForOwnerDependantsUseCase(repository),
                UnselectOwnerTicketUseCase(repository),
                ConfirmOwnerTicketsUseCase(repository, thread),
                EditOwnerTicketsUseCase(repository, thread),
                ResetOwnerTicketsUseCase(repository, thread),
                SelectAssigneeTicketUseCase(repository),
                UnselectAssigneeTicketUseCase(repository),
                GetTicketsForAssigneeUseCase(repository),
                GetAvailableAndConfirmedTicketsForAssignee(repository),
                ContactValidator(currentUser?.email ?: currentUser?.phone.orEmpty(), Patterns.EMAIL_ADDRESS, Patterns.PHONE),
                GetRecentContactsUseCase(repository),
                SelectContactUseCase(repository),
                GetTicketsForAssigneeDependants(repository),
                UnselectContactUseCase(repository),
                ConfirmAssigneeUseCase(repository, thread),
                EditAssigneeUseCase(repository, thread),
                DeleteAssigneeUseCase(repository, thread),
                AreAllTicketsAssigned(repository),
                CanDeleteOwnerTicketsUseCase(repository),
                CanLaunchTransferFlowFromStep1UseCase(repository),
                CanLaunchTransferFlowFromStep3UseCase(repository),
                GetCurrentStepUseCase(repository),
                SaveNewContactUseCase(repository),
                EditContactUseCase(repository, thread),
                GetOwnerTicketUseCase(repository),
                GetOwnerDependantsUseCase(repository),
                AbortAssignUseCase(repository),
                GetAcceptTicketsMessageUseCase(repository),
                GetTransferSentMessageUseCase(repository),
                GetTicketsCancelledMessageUseCase(repository),
                StoreEventUseCase(repository),
                SetAssignInProgressUseCase(repository),
                GetEventUseCase(repository),
                GetCountryCodeByCurrentPhoneRegionUseCase(countrySelectorRepository),
                GetCountryCodeByPhoneNumberUseCase(countrySelectorRepository),
                GetPhoneNumberWithoutCountryCode(countrySelectorRepository),
                GetCountryCodeOptionsUseCase(countrySelectorRepository),
                GetContactDetailsUseCase(repository),
                GetTicketsForOwnerEdition(repository),
                GetTicketsForAsigneeEditionUseCase(repository),
                GetConfirmedTicketsForStep3UseCase(repository)
            )
        ),
        activity.defaultViewModelCreationExtras
    )[AssignSenderViewModel::class]
}
