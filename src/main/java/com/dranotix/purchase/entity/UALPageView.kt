/*
 * Holds a named page view together with its string key-value payload.
 */
package com.dranotix.purchase.entity

data class UALPageView(
    val name: String,
    val payload: Map<String, String>
)
