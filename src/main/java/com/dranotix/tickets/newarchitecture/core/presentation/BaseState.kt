package com.dranotix.tickets.newarchitecture.core.presentation

/** The UI state a [BaseViewModel] publishes. */
interface BaseState
