/*
 * Pairs an assign operation's id with its url, and toString prints both fields.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.domain.model

internal data class AssignOperation(
    val id: String,
    val url: String)
{
    override fun toString(): String {
        return "AssignOperation(id=$id, url=$url)"
    }
}
