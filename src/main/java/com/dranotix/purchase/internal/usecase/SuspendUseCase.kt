package com.dranotix.purchase.internal.usecase

import com.dranotix.purchase.internal.util.Resource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Executes business logic on the given dispatcher using Coroutines.
 */
internal abstract class SuspendUseCase<in Request, out Result>(
    private val coroutineDispatcher: CoroutineDispatcher
) {

    suspend operator fun invoke(
        parameter: Request
    ): Resource<Result> = try {
        // execute runs on the injected dispatcher, and the caller resumes on its own context
        // afterwards.
        withContext(coroutineDispatcher) {
            execute(parameter)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Any other Exception from dispatching or execute is returned as Resource.Error instead of
        // being thrown to the caller.
        Resource.Error(e)
    }

    /**
     * Override this to set the code to be executed.
     */
    abstract suspend fun execute(parameter: Request): Resource<Result>
}
