/*
 * Helpers for nullable strings.
 */
package com.dranotix.tickets.newarchitecture.util.text

/**
 * True only for a non-null, non-empty receiver that differs case-sensitively from obj. For
 * example, "a" with "b" gives true, and null gives false.
 */
fun String?.compareNotNullAndEquals(obj: String?): Boolean =
    this?.let { this.isNotEmpty() && !this.equals(obj, ignoreCase = false) } ?: false

inline fun <R : CharSequence?> R?.ifNullOrEmpty(
    defaultValue: () -> R
): R = if (this.isNullOrEmpty())
    defaultValue()
else this
