package com.dranotix.tickets.newarchitecture.assign.features.recipient.pending.details.network

/**
 * Thrown when the server refuses to accept an assign (a status of 400 or above).
 */
class AcceptAssignServiceError : Exception("The assign could not be accepted")
