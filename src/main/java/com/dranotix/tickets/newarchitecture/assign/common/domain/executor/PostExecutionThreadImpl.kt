/*
 * Backs the dispatcher pair with the standard coroutine dispatchers, Dispatchers.Main and
 * Dispatchers.IO.
 */
package com.dranotix.tickets.newarchitecture.assign.common.domain.executor

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class PostExecutionThreadImpl : PostExecutionThread {
    override val main: CoroutineDispatcher = Dispatchers.Main
    override val io: CoroutineDispatcher = Dispatchers.IO
}
