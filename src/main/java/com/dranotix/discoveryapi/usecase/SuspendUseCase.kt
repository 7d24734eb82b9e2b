package com.dranotix.discoveryapi.usecase

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Base class for use cases that run [execute] on the given dispatcher and wrap any exception except cancellation in [Resource.Error].
 */
abstract class SuspendUseCase<in Request: Any, Result> constructor(
    private val coroutineDispatcher: CoroutineDispatcher
) {
    abstract suspend fun execute(parameter: Request): Resource<Result>

    /**
     * Runs execute on the injected dispatcher and turns any thrown Exception other than cancellation into Resource.Error,
     * so callers get a Resource instead of an exception.
     */
    suspend operator fun invoke(parameter: Request): Resource<Result> {
        return try {
            withContext(coroutineDispatcher) {
                execute(parameter)
            }
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (throwable: Exception) {
            Resource.Error(throwable)
        }
    }
}
