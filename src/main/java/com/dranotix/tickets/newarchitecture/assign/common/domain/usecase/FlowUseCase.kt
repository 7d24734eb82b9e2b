/*
 * Wraps a subclass's flow with loading, error handling and a dispatcher in one operator call.
 */
package com.dranotix.tickets.newarchitecture.assign.common.domain.usecase

import com.dranotix.tickets.newarchitecture.assign.common.domain.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart

/**
 * A use case whose work is a flow run on [dispatcher]: collectors see [Result.Loading] first, then
 * what [execute] emits; an exception thrown by [execute] arrives as [Result.Error].
 */
abstract class FlowUseCase<in P, R>(private val dispatcher: CoroutineDispatcher) {

    /**
     * catch comes after onStart, so it also handles a failure there. flowOn runs execute, onStart
     * and catch on dispatcher while the collector keeps its own context. catch covers only
     * upstream, so an exception thrown by the collector still propagates.
     */
    operator fun invoke(parameters: P): Flow<Result<R>> = execute(parameters)
        .onStart<Result<R>> { emit(Result.Loading) }
        .catch { e -> emit(Result.Error(e)) }
        .flowOn(dispatcher)

    /**
     * Subclasses build the raw flow here; callers should use invoke to get the wrapping.
     */
    abstract fun execute(parameters: P): Flow<Result<R>>
}
