/*
 * A contact reached through one value, info, which type marks as an email or a phone.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.data.model

data class ContactEntity(
    val firstName: String,
    val lastName: String,
    val info: String,
    val type: Type
) {
    enum class Type {
        MAIL,
        PHONE
    }
}
