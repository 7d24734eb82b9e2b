/*
 * Immutable value pairing a page-view name with a payload map of string keys to string values.
 */
package com.dranotix.prepurchase.discovery.entity

data class UALPageView(
    val name: String,
    val payload: Map<String, String>
)
