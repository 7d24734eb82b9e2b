/*
 * Builds a random string of receiver-many letters and digits; zero or negative yields no
 * characters.
 */
package com.dranotix.tickets.util

import kotlin.random.Random

fun Int.generateRandomString(): String {
    val chars = ('a'..'z') + ('A'..'Z') + ('0' .. '9')
    return (1..this).map { Random.nextInt(0, chars.size) }.map(chars::get).joinToString("")
}
