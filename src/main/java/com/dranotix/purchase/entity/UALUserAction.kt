/*
 * Holds a named user action with category, label, value and string payload.
 */
package com.dranotix.purchase.entity

data class UALUserAction(
    val name: String,
    val category: String,
    val label: String,
    val value: String,
    val payload: Map<String, String>
)
