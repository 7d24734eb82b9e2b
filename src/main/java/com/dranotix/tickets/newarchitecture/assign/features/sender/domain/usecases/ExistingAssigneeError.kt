package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.usecases

/**
 * The contact chosen already holds tickets of this assign.
 */
class ExistingAssigneeError : Exception("The contact is already an assignee")
