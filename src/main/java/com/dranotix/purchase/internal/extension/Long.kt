package com.dranotix.purchase.internal.extension

/**
 * The value, or [default] when there is none.
 */
internal fun Long?.valueOrDefault(default: Long): Long = this ?: default
