package com.dranotix.tickets.newarchitecture.core.presentation

/** An intent a [BaseViewModel] handles. */
interface BaseIntent
