/*
 * Singleton service locator for the assign feature. initPendingAssignsCommon must run before the
 * banner and list inits, because both take its shared use case and requireNotNull fails without
 * it. Each init builds a view model for the given activity and stores it in a lateinit property,
 * and reading that property before its init throws. assignCache and the sender helpers live in the
 * singleton; initTicketsPreview swaps in a fresh cache.
 */
package com.dranotix.tickets.newarchitecture.assign.core.di

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.dranotix.tickets.newarchitecture.assign.common.domain.executor.PostExecutionThreadImpl
import com.dranotix.tickets.newarchitecture.assign.common.psdkbridge.PSDKBridge
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.banner.di.PendingAssignsBannerDIFactory
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.banner.presentation.PendingAssignsBannerViewModel
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.di.PendingAssignsDIFactory
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.usecases.GetPendingAssigns
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.data.AssignDetailsRepositoryImpl
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.usecases.AcceptAssign
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.domain.usecases.GetAssignDetails
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network.AssignDetailsNetworkImpl
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network.AssignDetailsService
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.presentation.AssignDetailsViewModel
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.di.PendingAssignsListDIFactory
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.list.presentation.PendingAssignsViewModel
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.cache.AssignCache
import com.dranotix.tickets.newarchitecture.assign.features.ticketspreview.cache.AssignCacheImpl
import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.SenderNavigationManager
import com.dranotix.tickets.newarchitecture.assign.features.sender.navigation.SenderTransferHelper

/**
 * Holds the assign feature's object graph: the bridge to the tickets SDK, set by the events screen,
 * and the view models of the pending assigns banner, list and details, built when their screens
 * ask for them.
 */
object AssignInjector {

    @get:JvmName("pSDKBridge")
    var pSDKBridge: PSDKBridge? = null
        private set

    /**
     * Null until initPendingAssignsCommon runs; the banner and list inits then throw
     * IllegalArgumentException.
     */
    private var getPendingAssignsUseCase: GetPendingAssigns? = null

    /**
     * Set by initPendingAssignsBanner; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pendingAssignsBannerViewModel: PendingAssignsBannerViewModel
        private set

    /**
     * Set by initPendingAssignsList.
     */
    lateinit var pendingAssignsListViewModel: PendingAssignsViewModel
        private set

    /**
     * Set by initAssignDetails.
     */
    lateinit var assignDetailsViewModel: AssignDetailsViewModel
        private set

    /**
     * The Archtics assigns the tickets screen matches to its tickets; kept between the screen's
     * fetches, so a failed fetch still finds the last ones.
     */
    var assignCache: AssignCache = AssignCacheImpl()
        private set

    /**
     * A newly opened tickets screen starts without the assigns of an earlier one.
     */
    fun initTicketsPreview() {
        // The cache is replaced, not emptied, so anything still holding the old instance keeps its
        // contents.
        assignCache = AssignCacheImpl()
    }

    fun initPSDKBridge(bridge: PSDKBridge) {
        // Overwrites any earlier bridge. View models built before this keep the Retrofit and
        // bridge they were given.
        pSDKBridge = bridge
    }

    /**
     * Explicit accessor for the same field as the property.
     */
    fun getPSDKBridge(): PSDKBridge? = pSDKBridge

    /**
     * One instance for the singleton's lifetime; nothing here resets it.
     */
    private val senderTransferHelper = SenderTransferHelper()

    private val senderNavigationManager = SenderNavigationManager()

    fun getSenderTransferHelper(): SenderTransferHelper = senderTransferHelper

    fun getSenderNavigationManager(): SenderNavigationManager = senderNavigationManager

    /**
     * The pending assigns use case is shared by the banner and the list, so both read one cache.
     */
    fun initPendingAssignsCommon(bridge: PSDKBridge) {
        // A second call replaces the use case, but view models built earlier keep the old one.
        getPendingAssignsUseCase = PendingAssignsDIFactory(bridge.retrofit).getPendingAssignsUseCase
    }

    fun initPendingAssignsBanner(activity: ComponentActivity) {
        // Throws if initPendingAssignsCommon has not run.
        pendingAssignsBannerViewModel =
            PendingAssignsBannerDIFactory(activity, requireNotNull(getPendingAssignsUseCase)).viewModel
    }

    fun initPendingAssignsList(activity: ComponentActivity) {
        // Uses the same use case as the banner, so it also needs initPendingAssignsCommon first.
        pendingAssignsListViewModel =
            PendingAssignsListDIFactory(activity, requireNotNull(getPendingAssignsUseCase)).viewModel
    }

    fun initAssignDetails(context: ComponentActivity, bridge: PSDKBridge) {
        // Both use cases below share these dispatchers.
        val postExecutionThread = PostExecutionThreadImpl()
        // The service is created from the bridge's Retrofit. The lambda lets the network layer
        // turn a response into description text through the bridge.
        val network = AssignDetailsNetworkImpl(
            bridge.retrofit.create(AssignDetailsService::class.java)
        ) { response -> bridge.getEventDetailsDescription(response) }
        // One repository serves both loading and accepting.
        val repository = AssignDetailsRepositoryImpl(network)
        val viewModel = AssignDetailsViewModel(
            GetAssignDetails(repository, postExecutionThread),
            AcceptAssign(repository, postExecutionThread)
        )
        // ViewModelProvider returns the view model already stored for this activity if one exists.
        // In that case the instance built above, which the factory receives, goes unused; it is
        // used only on the first call for an activity.
        assignDetailsViewModel = ViewModelProvider(
            context,
            AssignDetailsViewModel.Factory(viewModel)
        )[AssignDetailsViewModel::class.java]
    }
}
