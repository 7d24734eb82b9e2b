/*
 * Builds the event details screen and all its dependencies from the activity and a shared request
 * queue. Property initializers run in declaration order: the data sources and invites cache first,
 * then the accept ticket repository, the polling view model and the two accept ticket use cases.
 * The init block runs last and creates the details view model and the screen. The same polling
 * view model is given to both AcceptTicket and EventDetailsScreen.
 */
package com.dranotix.tickets.transfer.inapp.details.di

import androidx.lifecycle.ViewModelProvider
import com.dranotix.tickets.login.ConfigManager
import com.dranotix.tickets.network.TmxNetworkRequestQueue
import com.dranotix.tickets.transfer.inapp.acceptticket.data.AcceptTicketRepositoryImpl
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.AcceptTicket
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.interactors.SubscribeAcceptTicket
import com.dranotix.tickets.transfer.inapp.acceptticket.domain.repository.AcceptTicketRepository
import com.dranotix.tickets.transfer.inapp.acceptticket.remote.AcceptTicketApiImpl
import com.dranotix.tickets.transfer.inapp.common.cache.InvitesCacheImpl
import com.dranotix.tickets.transfer.inapp.common.data.cache.InvitesCache
import com.dranotix.tickets.transfer.inapp.details.TransferInAppDetailsActivity
import com.dranotix.tickets.transfer.inapp.details.data.remote.EventDetailsRemote
import com.dranotix.tickets.transfer.inapp.details.data.repository.EventDetailsRepositoryImpl
import com.dranotix.tickets.transfer.inapp.details.domain.repository.EventDetailsRepository
import com.dranotix.tickets.transfer.inapp.details.presentation.EventDetailsViewModel
import com.dranotix.tickets.transfer.inapp.details.presentation.EventDetailsViewModelProviderFactory
import com.dranotix.tickets.transfer.inapp.details.remote.EventDetailsApi
import com.dranotix.tickets.transfer.inapp.details.ui.EventDetailsScreen
import com.dranotix.tickets.transfer.inapp.details.ui.interactions.EventDetailsFlowActions
import com.dranotix.tickets.transfer.inapp.details.ui.interactions.EventDetailsFlowActionsImpl
import com.dranotix.tickets.transfer.inapp.details.ui.interactions.EventDetailsUIActions
import com.dranotix.tickets.transfer.inapp.details.ui.interactions.EventDetailsUIActionsImpl
import com.dranotix.tickets.transfer.inapp.polling.TransferPollingApiImpl
import com.dranotix.tickets.transfer.inapp.polling.TransferPollingRepository
import com.dranotix.tickets.transfer.inapp.polling.accept.AcceptTransferPollingViewModel

internal class EventDetailsDIFactory(private val activity: TransferInAppDetailsActivity,
                            requestQueue: TmxNetworkRequestQueue) {
    //
    // MARK: - Data
    //
    val remote: EventDetailsRemote = EventDetailsApi(activity, requestQueue)
    /**
     * Each factory makes its own cache, and the only user of it here is the accept ticket
     * repository.
     */
    val cache: InvitesCache = InvitesCacheImpl()
    val repository: EventDetailsRepository = EventDetailsRepositoryImpl(remote)
    //
    // MARK: - Domain
    //
    val uiActions: EventDetailsUIActions = EventDetailsUIActionsImpl(activity,
        ConfigManager.getInstance(activity))
    private val flowActions: EventDetailsFlowActions = EventDetailsFlowActionsImpl(activity)
    private val acceptTicketRepository: AcceptTicketRepository = AcceptTicketRepositoryImpl(
            AcceptTicketApiImpl(activity, requestQueue), cache)
    /**
     * Must stay above pollingModel, whose initializer reads this factory; a property declared
     * later would still be null when that initializer runs.
     */
    private val viewModelFactory = getViewModelFactory(requestQueue)
    /**
     * Taken from the activity's ViewModelStore, so an AcceptTransferPollingViewModel already in
     * the store is reused, and the factory is only used when none exists yet.
     */
    private val pollingModel = ViewModelProvider(activity.viewModelStore, viewModelFactory, activity.defaultViewModelCreationExtras)[AcceptTransferPollingViewModel::class.java]

    private val acceptTicketUseCase: AcceptTicket = AcceptTicket(acceptTicketRepository,
        pollingModel)
    private val subscribeAcceptTicketUseCase: SubscribeAcceptTicket = SubscribeAcceptTicket(acceptTicketRepository)
    //
    // MARK: - Presentation
    //
    val screenController: EventDetailsScreen

    init {
        val viewModelProviderFactory = EventDetailsViewModelProviderFactory(acceptTicketUseCase, subscribeAcceptTicketUseCase)
        // Also scoped to the activity's store, so a view model already in the store keeps the use
        // cases it was first built with rather than the ones made by this factory.
        val viewModel = ViewModelProvider(activity.viewModelStore, viewModelProviderFactory, activity.defaultViewModelCreationExtras)[EventDetailsViewModel::class.java]
        screenController = EventDetailsScreen(activity, viewModel, pollingModel,uiActions, flowActions)
    }

    /**
     * Builds the polling chain of API, repository and factory. It is called during property
     * initialization, which works because it reads only the constructor property activity and its
     * argument.
     */
    private fun getViewModelFactory(requestQueue: TmxNetworkRequestQueue): AcceptTransferPollingViewModel.Factory {
        val api = TransferPollingApiImpl(activity, requestQueue)
        val repository = TransferPollingRepository(api)
        return AcceptTransferPollingViewModel.Factory(repository)
    }
}
