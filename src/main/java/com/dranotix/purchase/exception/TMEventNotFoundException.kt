package com.dranotix.purchase.exception

/**
 * The event has no id or its details could not be found.
 */
class TMEventNotFoundException : Exception()
