/*
 * Wraps the repository call in a cold Flow that emits Loading and then either Success with the
 * details or, when anything is thrown, an Error. Before emitting Error it passes a numeric code
 * and the message to the shared error handler.
 */
package com.dranotix.tickets.transfer.inapp.details.domain.interactors

import com.dranotix.tickets.common.ErrorResponse
import com.dranotix.tickets.common.HandlerErrorResponse
import com.dranotix.tickets.eventlist.EventSource
import com.dranotix.tickets.transfer.inapp.details.domain.repository.EventDetailsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException
import java.io.IOException

internal class GetEventDetails(
    private val repository: EventDetailsRepository
) {
    operator fun invoke(eventId: String, inviteId: String, source: EventSource): Flow<EventDetailsResult> = flow {
        // Emitted before the fetch starts, so every collection sees Loading first.
        emit(EventDetailsResult.Loading)

        try {
            repository.getEventDetails(eventId, inviteId, source).let {
                emit(EventDetailsResult.Success(it))
            }
        } catch (e: Throwable) {
            val code: Double
            val msg: String
            // HttpException is checked first because it is itself an Exception and would otherwise
            // fall into the next branch; only throwables that are not Exceptions reach else.
            when (e) {
                is HttpException -> {
                    code = e.code().toDouble()
                    msg = e.message()
                }
                is IOException,
                is Exception -> {
                    // With no cause the code is 0.0, and a null message becomes an empty string.
                    code = e.cause?.hashCode()?.toDouble() ?: 0.0
                    msg = e.message ?: ""
                }
                else -> {
                    code = 0.0
                    msg = ""
                }
            }
            HandlerErrorResponse.handlerError.sendErrorResponse(
                ErrorResponse(
                    code,
                    msg
                )
            )
            emit(EventDetailsResult.Error(msg))
        }
    }
}
