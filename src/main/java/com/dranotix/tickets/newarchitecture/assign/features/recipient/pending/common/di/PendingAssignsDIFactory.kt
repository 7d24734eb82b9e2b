/*
 * Builds the pending-assigns chain from a supplied Retrofit instance. A service proxy feeds a
 * network source, which joins a cache to back a repository, and the repository plus a
 * post-execution thread produce the single public use case. Properties initialize top to bottom,
 * so each one may only use those declared above it.
 */
package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.di

import com.dranotix.tickets.newarchitecture.assign.common.domain.executor.PostExecutionThreadImpl
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.cache.PendingAssignsCacheImpl
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.data.PendingAssignsRepositoryImpl
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.domain.usecases.GetPendingAssigns
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.network.PendingAssignsNetworkImpl
import com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.common.network.PendingAssignsService
import retrofit2.Retrofit

class PendingAssignsDIFactory(retrofit: Retrofit) {

    private val postExecutionThread = PostExecutionThreadImpl()

    /**
     * Retrofit creates the service implementation once here, and the network source keeps using
     * that proxy for the factory's lifetime.
     */
    private val pendingAssignsService = retrofit.create(PendingAssignsService::class.java)
    private val pendingAssignsNetwork =
        PendingAssignsNetworkImpl(pendingAssignsService)
    private val pendingAssignsCache = PendingAssignsCacheImpl()

    private val pendingAssignsRepository =
        PendingAssignsRepositoryImpl(
            pendingAssignsCache,
            pendingAssignsNetwork
        )
    /**
     * This is the only public member, and every read returns the same instance, so callers share
     * one repository and one cache.
     */
    val getPendingAssignsUseCase: GetPendingAssigns =
        GetPendingAssigns(
            pendingAssignsRepository,
            postExecutionThread
        )
}
