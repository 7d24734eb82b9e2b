package com.dranotix.tickets.util

/**
 * Thrown by [PhoneNumberHelper] when a phone number fits no pattern of its region.
 */
object NumberInvalidException : IllegalArgumentException("Invalid phone number")
