/*
 * Immutable user-action record holding a name, category, label and value, plus a payload map of
 * string keys to string values.
 */
package com.dranotix.prepurchase.discovery.entity

data class UALUserAction(
    val name: String,
    val category: String,
    val label: String,
    val value: String,
    val payload: Map<String, String>
)
