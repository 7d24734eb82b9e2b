/*
 * Supplies the main and IO dispatchers; the implementation decides which real dispatchers back
 * them.
 */
package com.dranotix.tickets.newarchitecture.assign.common.domain.executor

import kotlinx.coroutines.CoroutineDispatcher

/**
 * The dispatchers the use cases run on.
 */
interface PostExecutionThread {
    val main: CoroutineDispatcher
    val io: CoroutineDispatcher
}
